/*
 * Collects templates that TemplateRepo delivers one at a time into a single LiveData list.
 */
package com.jalrizo.video_intro_maker.viewmodels

import android.content.SharedPreferences

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.jalrizo.video_intro_maker.model.TemplateModel

import app.repository.TemplateRepo

import java.util.ArrayList

class SingleCatFragmentViewModel(
    sharedPref: SharedPreferences,
    val repo: TemplateRepo,
) : ViewModel(), TemplateRepo.TemplateListener {

    val templates = MutableLiveData<ArrayList<TemplateModel>>(ArrayList())

    init {
        repo.listener = this
    }

    /**
     * Appends in arrival order without sorting or removing duplicates, then sets the same list
     * again so observers are notified.
     */
    override fun onTemplateLoaded(template: TemplateModel) {
        val currentList = templates.value as ArrayList<TemplateModel>
        currentList.add(template)
        templates.value = currentList
    }

    /**
     * A failure leaves the list as it is.
     */
    override fun onLoadFailed() {
    }
}
