package com.jalrizo.presentation.screen.activities_and_frags.main.single_category

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jalrizo.presentation.model.TemplateModel
import repository.TemplateRepository
import javax.inject.Inject

class SingleCatFragmentViewModel @Inject constructor(
    sharedPref: SharedPreferences,
    private val repo: TemplateRepository
) : ViewModel() {

    val templateList = MutableLiveData(arrayListOf<TemplateModel>())

    init {

        // Assigning replaces any listener already set on repo.
        repo.listener = object : TemplateRepository.Listener {
            override fun onComplete() {}

            override fun onTemplateLoaded(model: TemplateModel) {
                // Appends to a copy of the list, so the list adapter sees a new list and shows it.
                templateList.value = ArrayList(templateList.value as ArrayList<TemplateModel>).apply { add(model) }
            }

        }

    }


    fun checkCategory(categoryName: String) {
        // Emptied before each fetch so a retry doesn't append to old entries.
        templateList.value = arrayListOf()
        repo.firestore.collection("categorywise_list").document(categoryName).get(repo.source)
            .addOnSuccessListener { repo.onCategoryLoaded(it) }
            .addOnFailureListener { repo.onCategoryFailed(it) }
    }
}
