package ads

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/**
 * Loads one rewarded ad as soon as it is made. rewardedAd is set only once the ad has loaded, so
 * callers show nothing while it is null; a failed load is reported to listener.onAdFailed.
 */
class RewardAdController(context: Context, adUnitId: String, private val listener: RewardAdListener) {
    var rewardedAd: RewardedAd? = null

    init {
        val ad = RewardedAd(context, adUnitId)
        ad.loadAd(AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onRewardedAdLoaded() {
                rewardedAd = ad
            }

            override fun onRewardedAdFailedToLoad(errorCode: Int) {
                listener.onAdFailed()
            }
        })
    }

    /**
     * The screen that shows the rewarded ad: waitForAd counts down to it, showRewardAd shows it.
     */
    interface RewardAdListener {
        fun waitForAd()

        fun showRewardAd()

        fun onAdDismissed()

        fun onAdFailed()
    }
}
