package adcore

import ads.listener.AdEventListener
import android.util.Log

/**
 * Listens to the app's interstitial. When a shown ad is closed the next one is loaded, so one is
 * ready for the next show; the other events are only logged.
 */
class InterstitialCallback(private val factory: InterstitialControllerFactory) : AdEventListener {
    override fun onAdClosed() {
        factory.adWrapper?.load()
    }

    override fun onAdFailedToLoad(errorCode: Int, errorMessage: String?) {
        Log.d(TAG, "Interstitial failed to load: $errorCode")
    }

    override fun onAdLeftApplication() {
        Log.d(TAG, "Interstitial left the application")
    }

    override fun onAdLoaded() {
        Log.d(TAG, "Interstitial loaded")
    }

    override fun onAdOpened() {
        Log.d(TAG, "Interstitial opened")
    }

    override fun onAdClicked() {
        Log.d(TAG, "Interstitial clicked")
    }

    companion object {
        private const val TAG = "InterstitialCallback"
    }
}
