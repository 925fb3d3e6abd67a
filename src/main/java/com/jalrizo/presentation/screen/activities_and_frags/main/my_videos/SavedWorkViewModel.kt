/*
 * Gives the My Videos screen its saved-video list through a StateFlow of UiState that starts as
 * Loading. loadSavedVideos reads the paths from SharedPrefHelper on the calling thread and
 * replaces the state with a Success holding that list.
 */
package com.jalrizo.presentation.screen.activities_and_frags.main.my_videos

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.jalrizo.presentation.model.UiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import prefs.SharedPrefHelper

class SavedWorkViewModel(
    app:Application, private val sharedPref: SharedPrefHelper
):  AndroidViewModel(app)
{

    // Flow
    private val uiState = MutableStateFlow<UiState<*>>(UiState.Loading())
    /**
     * This read-only view means only this class can change the state.
     */
    val stateFlow: StateFlow<UiState<*>> = uiState.asStateFlow()

    // LiveData
    val savedVideosFiles = MutableLiveData<List<String>>()


    fun loadSavedVideos()
    {

        val list = sharedPref.getSavedVideos()
        Log.d("xyz", "vm saved List: $list")

        uiState.value = UiState.Success( list )
    }







}
