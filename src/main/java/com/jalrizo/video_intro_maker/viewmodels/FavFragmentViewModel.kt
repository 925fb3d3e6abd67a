package com.jalrizo.video_intro_maker.viewmodels

import android.content.SharedPreferences

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.jalrizo.video_intro_maker.model.TemplateModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.launch

import app.favourites.FavouriteTemplates
import app.repository.PrefsWrapper as FavRepository
import app.viewmodel.coroutines.ReloadFavoritesCoroutine
import kotlinx.coroutines.CoroutineStart

import java.util.ArrayList

class FavFragmentViewModel(
    val sharedPref: SharedPreferences,
    val repo: FavRepository
) : ViewModel() {

    val templates = MutableLiveData<ArrayList<TemplateModel>>(arrayListOf())
    /**
     * Read from sharedPref once, at construction. Later changes to the preferences show up only if
     * favoriteIds is set again.
     */
    val favoriteIds = MutableLiveData(FavouriteTemplates.loadFavourites(sharedPref))

    var scope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Reads the favourite ids from sharedPref again and fills templates anew with their stored
     * templates, in the order of the ids.
     */
    fun refreshFavourites() {
        favoriteIds.value = FavouriteTemplates.loadFavourites(sharedPref)
        templates.value = arrayListOf()
        // Nothing in the reload suspends, so it has run when this returns.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            ReloadFavoritesCoroutine(this@FavFragmentViewModel).invokeSuspend()
        }
    }
}
