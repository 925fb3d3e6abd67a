/*
 * Holds the editor screen's shared state as LiveData and takes the edits made in its foreground,
 * background and audio fragments through their callbacks. Edits land in one of two holders: seek
 * data, font paths and the audio start time go into userInput, while foreground, background, line
 * colours and audio go into template. userInput is set once here and its object is never replaced,
 * so its callbacks read it with !!. template starts as null and has to be filled from outside
 * before any template callback can change it. No method here reads or writes selectedString or
 * currentFragment.
 */
package com.jalrizo.video_intro_maker.viewmodels

import android.content.SharedPreferences

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson

import com.jalrizo.video_intro_maker.model.SeekData
import com.jalrizo.video_intro_maker.model.TemplateModel
import com.jalrizo.video_intro_maker.model.UserInput
import com.jalrizo.video_intro_maker.model.component.AudioModel
import com.jalrizo.video_intro_maker.model.component.BackgroundModel
import com.jalrizo.video_intro_maker.model.component.ForegroundModel
import com.jalrizo.video_intro_maker.screens.AudioFragment
import com.jalrizo.video_intro_maker.screens.BackgroundFragment
import com.jalrizo.video_intro_maker.screens.ForegroundFragment

import app.render.TemplateUriResolver as ContentProviderHelper

import java.util.ArrayList

/**
 * Every callback changes the current UserInput or TemplateModel in place and passes that same
 * object back to setValue.
 */
class EditorActivityViewModel(
    sharedPref: SharedPreferences,
    val contentProviderHelper: ContentProviderHelper,
    gson: Gson
) : ViewModel(), ForegroundFragment.ForegroundCallback, BackgroundFragment.BackgroundCallback, AudioFragment.AudioCallback {
    
    /**
     * Starts with empty lists, a default SeekData and 0, so the !! reads below succeed unless
     * something else sets the value to null.
     */
    val userInput = MutableLiveData(UserInput(ArrayList(), ArrayList(), SeekData(), ArrayList(), 0))
    @JvmField val template = MutableLiveData<TemplateModel?>(null)
    val selectedString = MutableLiveData<String?>(null)
    val currentFragment = MutableLiveData<Fragment?>(null)
    
    override fun updateForeground(fgModel: ForegroundModel) {
        // With no template loaded, nothing is changed and null is still passed to setValue.
        val templateModel = this.template.value
        templateModel?.foreground = fgModel
        this.template.value = templateModel
    }
    
    override fun updateTextSeekData(textSeekData: ArrayList<SeekData>) {
        val userInput = this.userInput.value!!
        userInput.textSDList = textSeekData
        this.userInput.value = userInput
    }
    
    override fun updateFontPaths(fontPaths: ArrayList<String>) {
        val userInput = this.userInput.value!!
        userInput.allFontPaths = fontPaths
        this.userInput.value = userInput
    }
    
    /**
     * Only lines whose colour equals oldColor change. For example, colours A, B, A with oldColor A
     * become new, B, new.
     */
    override fun replaceLineColor(oldColor: Int, newColor: Int) {
        val templateModel = this.template.value
        // If there is no template or no foreground, line is null and nothing changes, but setValue
        // still runs below.
        val line = templateModel?.foreground?.lineList
        line?.forEach {
            if (it.color == oldColor) {
                it.color = newColor
            }
        }
        this.template.value = templateModel
    }
    
    override fun onBackgroundTypeChanged(color: Int) {
        val templateModel = this.template.value
        // Unlike updateForeground, a null template skips setValue, so observers get no
        // notification.
        if (templateModel != null) {
            // The colour int is stored as its decimal string. For example, -65536 becomes
            // "-65536".
            templateModel.background = BackgroundModel("color", color.toString())
            this.template.value = templateModel
        }
    }
    
    override fun onBackgroundChanged(background: BackgroundModel) {
        val templateModel = this.template.value
        if (templateModel != null) {
            templateModel.background = background
            this.template.value = templateModel
        }
    }
    
    override fun onAudioChanged(audio: AudioModel) {
        val templateModel = this.template.value
        if (templateModel != null) {
            // The new audio replaces any earlier audio.
            templateModel.audio = audio
            this.template.value = templateModel
        }
    }
    
    /**
     * The start time is kept in userInput rather than in the template's AudioModel.
     */
    override fun onStartTimeChanged(startTime: Long) {
        val userInput = this.userInput.value!!
        userInput.audioStartTime = startTime
        this.userInput.value = userInput
    }
    
    override fun updateBitmapSeekData(bitmapSeekData: ArrayList<SeekData>) {
        val userInput = this.userInput.value!!
        userInput.bitmapSDList = bitmapSeekData
        this.userInput.value = userInput
    }
    
    override fun updateAllSeekData(seekData: SeekData) {
        val userInput = this.userInput.value!!
        userInput.allSD = seekData
        this.userInput.value = userInput
    }
}
