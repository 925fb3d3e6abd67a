package com.jalrizo.video_intro_maker.viewmodels

import android.content.SharedPreferences

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.jalrizo.video_intro_maker.model.TemplateModel
import com.jalrizo.video_intro_maker.model.selecterdatamodel.VerticalModel

import callbacks.FailureListeners

import constants.Constants

import listeners.CategoryResultListener

import app.repository.TemplateRepository

import java.util.ArrayList
import java.util.Collections
import java.util.Comparator

/**
 * Keeps one VerticalModel per category as results arrive, with the list ordered by category name.
 */
class AllCatFragmentViewModel(
    sharedPref: SharedPreferences,
    val repo: TemplateRepository
) : ViewModel(), TemplateRepository.TemplatesLoadedListener {
    
    var categories = MutableLiveData<ArrayList<VerticalModel>>(ArrayList())
    
    init {
        loadCategories()
    }

    /** Asks for every category's templates; each category arrives in onTemplatesLoaded. */
    fun loadCategories() {
        Constants.categoryNames.forEach { cat ->
            // Request the template list of this category from the "categorywise_list" collection
            repo.firestore.collection("categorywise_list").document(cat).get(repo.source)
                .addOnSuccessListener(CategoryResultListener(repo, cat))
                .addOnFailureListener(FailureListeners.categoryLoadFailure)
        }
        
        repo.listener = this
    }
    
    override fun onTemplatesLoaded(categoryName: String, templates: ArrayList<TemplateModel>) {
        // The same list instance is changed in place and passed to setValue, so each call hands over an
        // identical reference.
        val existingList = categories.value as ArrayList<VerticalModel>
        
        val verticalModel = VerticalModel(categoryName, templates)
        // A categoryName reported twice gets a second entry; nothing here removes the earlier one.
        existingList.add(verticalModel)
        
        // Sort based on category name
        if (existingList.size > 1) {
            val comparator = CategoryComparator<VerticalModel>()
            Collections.sort(existingList, comparator)
        }
        
        categories.value = existingList
    }
    
    private class CategoryComparator<T> : Comparator<VerticalModel> {
        override fun compare(item1: VerticalModel, item2: VerticalModel): Int {
            // compareValues places a null name before any non-null one.
            return compareValues(item1.categoryName, item2.categoryName)
        }
    }
}
