/*
 * Each ad event becomes one debug log line under a single tag, and nothing else happens: no event
 * is forwarded, retried or stored. The ad unit id is read from the factory each time an event
 * arrives, not captured when the callback is made.
 */
package adcore

import ads.listener.AdEventListener
import android.util.Log
import com.jalrizo.video_intro_maker.NativeControllerFactory

/**
 * Listens to the app's native ad loader and logs its events with the loader's ad unit id.
 */
class NativeCallback(private val factory: NativeControllerFactory) : AdEventListener {
    override fun onAdClosed() {
        Log.d(TAG, "Native ad closed: ${factory.adUnitId}")
    }

    override fun onAdFailedToLoad(errorCode: Int, errorMessage: String?) {
        // Only the numeric code is logged; errorMessage is dropped.
        Log.d(TAG, "Native ad failed to load: $errorCode, ${factory.adUnitId}")
    }

    override fun onAdLeftApplication() {
        Log.d(TAG, "Native ad left the application: ${factory.adUnitId}")
    }

    override fun onAdLoaded() {
        Log.d(TAG, "Native ad loaded: ${factory.adUnitId}")
    }

    override fun onAdOpened() {
        Log.d(TAG, "Native ad opened: ${factory.adUnitId}")
    }

    override fun onAdClicked() {
        Log.d(TAG, "Native ad clicked: ${factory.adUnitId}")
    }

    companion object {
        private const val TAG = "NativeCallback"
    }
}
