/*
 * Holds the favourites screen's templates, parsed by TemplateListConverter from one
 * SharedPreferences string under FAVOURITE_TEMPLATES_STRING. That string is read once when the
 * view model is built to fill templatesCollection. refreshFavourites reads it again and puts the
 * result in favourites, so changes saved later show up.
 */
package com.jalrizo.presentation.screen.activities_and_frags.main.favourites

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrizo.presentation.model.TemplateModel
import converters.TemplateListConverter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.TemplateRepository
import repository.UserControlRepository
import java.util.ArrayList

class FavFragmentViewModel(
    private val sharedPref: SharedPreferences,
    private val templateRepo: TemplateRepository,
    val userControlRepo: UserControlRepository
) : ViewModel() {

    private val repoScope = CoroutineScope(Dispatchers.Main)
    val favourites = MutableLiveData(ArrayList<TemplateModel>())
    private val favourite: String = sharedPref.getString("FAVOURITE_TEMPLATES_STRING", "")!!


    val templatesCollection = MutableLiveData(TemplateListConverter.toTemplateList(favourite))


    fun refreshFavourites() {
        // viewModelScope runs on the main dispatcher, so setting LiveData value here is allowed.
        viewModelScope.launch {
            // Reload the favourites saved in the preferences
            favourites.value = TemplateListConverter.toTemplateList(
                sharedPref.getString("FAVOURITE_TEMPLATES_STRING", "")!!
            )
        }
    }


}
