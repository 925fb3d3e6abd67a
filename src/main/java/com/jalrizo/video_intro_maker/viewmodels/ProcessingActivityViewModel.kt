/*
 * Drives the export progress screen and the ads shown around it. The ProgressListener callbacks
 * push the progress value, the title and completion into LiveData for the screen. The reward-ad
 * callbacks update adVisible and adLoaded. For users without premium, init creates the reward ad
 * controller and posts a DelayedAdRunnable after five seconds. waitForAd posts another one after a
 * second while adLoaded is false.
 */
package com.jalrizo.video_intro_maker.viewmodels

import android.app.Application
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import ads.InterAdController
import ads.RewardAdController

import app.render.ProcessingMain
import app.render.ContentResolverHolder as StorageHelper
import app.render.Toaster

import app.repository.UserRepo
import com.jalrizo.video_intro_maker.R

import tasks.DelayedAdRunnable

import kotlin.math.min

class ProcessingActivityViewModel(
    val application: Application,
    val storageHelper: StorageHelper,
    userControlRepo: UserRepo,
    val toaster: Toaster
) : ViewModel(),
    ProcessingMain.ProgressListener,
    RewardAdController.RewardAdListener {

    lateinit var interAdController: InterAdController
    /**
     * Assigned only in init when the user has no premium. Reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rewardAdController: RewardAdController

    var isAdShowing = false
    var isRewardReady = false

    private fun waitForInterstitialAd() {
        val time = 5000L

        // Runs DelayedAdRunnable with argument 0 on the main thread after the 5000 ms above.
        Handler(Looper.getMainLooper()).postDelayed(DelayedAdRunnable(this, 0), time)
    }

    val progressTitle = MutableLiveData("Processing ")
    val progress = MutableLiveData(0)
    val loading = MutableLiveData(true)
    val adVisible = MutableLiveData(false)
    val adLoaded = MutableLiveData(false)
    var statusText = MutableLiveData("")
    /** Set by the screen when it starts the export, so a recreated screen does not start it again. */
    var processingStarted = false


    init {
        if (!userControlRepo.hasPremium()) {
            rewardAdController = RewardAdController(application, application.getString(R.string.admob_reward_id), this)
            waitForInterstitialAd()
        }
    }

    override fun waitForAd() {

        val count = 3
        val delay = 1000L

        // Once onFailure has set adLoaded to true, calls to this method do nothing.
        if (!adLoaded.value!!) {

            statusText.value = "Ad is coming in : $count"

            Handler(Looper.getMainLooper()).postDelayed(DelayedAdRunnable(this, 1), delay)

        }
    }

    override fun onFailure() {
        adLoaded.value = true
    }

    override fun onProgress(message: String, progressValue: Int) {
        // Caps the value at 100, so 130 shows as 100. Negative values pass through unchanged.
        progress.value = min(100, progressValue)

        // The title is set only when the text changes, which avoids sending observers the same
        // string again.
        if (progressTitle.value != message) {
            progressTitle.value = message
        }
    }

    override fun onComplete() {
        loading.value = false
    }

    override fun showRewardAd() {
        // If no rewarded ad has loaded, rewardedAd is null and nothing is shown.
        rewardAdController.rewardedAd?.show()
    }

    override fun onAdDismissed() {
        adVisible.value = false
    }

    override fun onAdFailed() {
    }

}
