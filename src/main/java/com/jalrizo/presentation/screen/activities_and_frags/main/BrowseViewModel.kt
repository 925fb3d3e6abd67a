/*
 * Gives the caller a local path for the premium overview video. If the copy under the app's files
 * directory already exists, that path is returned at once. Otherwise Firebase Storage is asked for
 * the file's download URL, which is passed to DownloadSuccessListener along with the target file
 * and the callback.
 */
package com.jalrizo.presentation.screen.activities_and_frags.main

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import com.google.firebase.storage.FirebaseStorage
import java.io.File
import xd.DownloadSuccessListener
import zd.PremiumControlRepo

class BrowseViewModel(
    private val context: Application,
    private val premiumControlRepo: PremiumControlRepo
) : AndroidViewModel(context) {

    fun loadPremiumVideo(callback: (filePath: String?) -> Unit) {
        Log.d("xyz", "Premium video url loading...")
        val file = File("${context.filesDir.absolutePath}/videos/premium_features_overview_720p.mp4")
        if (file.exists()) {
            callback.invoke(file.absolutePath)
        } else {
            FirebaseStorage.getInstance()
                .getReference("videos/premium_features_overview_720p.mp4")
                .downloadUrl
                .addOnSuccessListener(DownloadSuccessListener(context, file, callback))
                .addOnFailureListener {
                    // The callback receives null when the download URL cannot be fetched, so
                    // callers must handle a missing video.
                    callback.invoke(null)
                }
        }
    }
}
