/*
 * Holds the editor's shared state as LiveData for the activity and its fragments. Each update
 * method changes the current object in place and then sets it back into the same LiveData, since
 * mutating alone would not notify observers. setValue is used, so calls must happen on the main
 * thread.
 */
package com.jalrizo.presentation.screen.activities_and_frags.editor

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.jalrizo.presentation.model.SeekData
import com.jalrizo.presentation.model.TemplateModel
import com.jalrizo.presentation.model.UserInput
import com.jalrizo.presentation.model.component.AudioModel
import com.jalrizo.presentation.model.component.BackgroundModel
import com.jalrizo.presentation.model.component.ForegroundModel
import re.ContentProviderHelper

class EditorActivityViewModel(
    sharedPref: SharedPreferences,
    val contentProviderHelper: ContentProviderHelper,
    gson: Gson
) : ViewModel() {

    /**
     * Starts non-null, so the !! in updateSeekData holds unless null is set from outside.
     */
    val userInputLiveData = MutableLiveData<UserInput>(
        UserInput(
            arrayListOf(),
            arrayListOf(),
            SeekData(),
            arrayListOf(),0
        )
    )
    /**
     * Null until a template is loaded; updateAudio and updateBackground do nothing while it is
     * null.
     */
    val templateLiveData = MutableLiveData<TemplateModel?>(null)
    val messageLiveData = MutableLiveData<String?>(null)
    private val user = MutableLiveData<Any?>(null)





    fun updateSeekData(seekData: SeekData) {
        val input = userInputLiveData.value!!
        input.allSD = seekData
        userInputLiveData.value = input
    }

    fun updateAudio(audioModel: AudioModel?) {
        val temp = templateLiveData.value
        if (temp != null) {
            temp.audio = audioModel
            templateLiveData.value = temp
        }
    }

    /**
     * A null model is accepted and clears the background.
     */
    fun updateBackground(backgroundModel: BackgroundModel?) {
        val temp = templateLiveData.value
        if (temp != null) {
            temp.background = backgroundModel
            templateLiveData.value = temp
        }
    }



    /**
     * Unlike the other updates, this one re-emits even when the template is null, so observers
     * receive null.
     */
    fun updateForeground(fgModel: ForegroundModel) {
        templateLiveData.value?.foreground =fgModel
        templateLiveData.value = templateLiveData.value
    }

}
