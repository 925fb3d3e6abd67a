/*
 * Backs the processing screen with LiveData. MediaProcessor callbacks feed progress, status text,
 * loading and adShown. Unless the user is ad-free, init hands startCountdown to
 * TimerUtils.runAfter, and the countdown ends by passing true to adReady.
 */
package com.jalrizo.presentation.screen.activities_and_frags.processing

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import kotlin.math.min
import media.MediaProcessor
import media.StorageHelper
import prefs.SharePrefUtils
import repository.UserControlRepository
import timer.TimerUtils

class ProcessingActivityViewModel(
    private val application: Application,
    sharePrefUtils: SharePrefUtils,
    val storageHelper: StorageHelper,
    userControlRepo: UserControlRepository
) : AndroidViewModel(application), MediaProcessor.Listener {

    val progress = MutableLiveData(0)
    val loading = MutableLiveData(true)
    val statusText = MutableLiveData("Processing ")
    val countdownText = MutableLiveData("")
    val adReady = MutableLiveData(false)
    val adShown = MutableLiveData(false)

    var adRequested = false
    var adRewarded = false

    init {
        if (!userControlRepo.isAdFree()) {
            TimerUtils.runAfter(1000) {
                startCountdown()
            }
        }
    }

    fun startCountdown() {

        Log.d("xyz", "Loading Ad calling")
        // adShown starts false and in this class turns true only in onCompleted, so no countdown
        // starts after processing completes; a null value would throw here.
        if(!adShown.value!!){

            Log.d("xyz", "Loading Ad in 3sec...")

            // Step passes the current value and then decrements, so 3, 2 and 1 go out before
            // seconds hits 0 and until holds.
            var seconds = 3

            // Shows 3, 2, 1 one second apart, then marks the ad as ready
            TimerUtils.repeatUntil(
                until = {
                    seconds == 0
                },
                step = {
                    countdownText.k(seconds.toString())
                    seconds--
                },
                onComplete = {
                    countdownText.k("")
                    adReady.k(true)
                    seconds = 3
                }, delay = 1000L
            )
        }
    }

    override fun onProgress(percent: Int, status: String) {
        // Caps the value at 100, so 130 becomes 100, while negative values pass through unchanged.
        progress.k(min(100, percent))
        // Status is forwarded only when it differs, so repeated identical strings trigger no extra
        // update.
        if (statusText.value != status) statusText.k(status)
    }
    override fun onLoadingFinished() {
        loading.k(false)
    }
    override fun onCompleted() {
        adShown.k(true)
    }
}
