/*
 * Holds the category list for AllCatFragment as LiveData that starts as an empty list, and starts
 * category loading through CategoryRepository off the main thread.
 */
package com.jalrizo.presentation.screen.activities_and_frags.main.templates

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrizo.presentation.model.selecterdatamodel.VerticalModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import prefs.UserPrefs
import repository.CategoryRepository

class AllCatFragmentViewModel(
    val categoryRepo: CategoryRepository,
    val userPrefs: UserPrefs?
) : ViewModel()  {
    private val _categories = MutableLiveData<ArrayList<VerticalModel>>(ArrayList())
    val categories: LiveData<ArrayList<VerticalModel>> = _categories

    fun loadCategories() {
        // Runs on the IO dispatcher in viewModelScope, so the load is cancelled when the view
        // model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            categoryRepo.loadCategories()
        }
    }

}
