package com.jalrizo.video_intro_maker.viewmodels

import android.content.SharedPreferences

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.jalrizo.video_intro_maker.model.TemplateModel

import ac.h0_2
import ac.z_2

import app.coroutines.i0_2

import app.favourites.FavouriteTemplates
import repository.FavRepository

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

    var scope: z_2 = i0_2.a(h0_2.b)
}
