package tasks

import com.jalrizo.video_intro_maker.viewmodels.ProcessingActivityViewModel

/**
 * Posted later by ProcessingActivityViewModel: action 0 (five seconds after it is made) starts the
 * wait for the ad, any other value (one second into that wait) shows the rewarded ad.
 */
class DelayedAdRunnable(private val viewModel: ProcessingActivityViewModel, private val action: Int) :
    Runnable {
    override fun run() {
        when (action) {
            0 -> viewModel.waitForAd()
            else -> viewModel.showRewardAd()
        }
    }
}
