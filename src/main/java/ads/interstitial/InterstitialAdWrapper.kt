package ads.interstitial

import android.content.Context
import ads.listener.AdEventListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

class InterstitialAdWrapper
/**
 * Creates an interstitial ad wrapper for specified `adUnitId`.
 *
 * @param context the context the ad should have access to, usually your current activity context.
 * @param adUnitId The ad unit ID.
 */
constructor(private val context: Context,
            private val adUnitId: String,
            private val listener: AdEventListener?) : InterstitialWrapper {
  private var interstitialAd: InterstitialAd? = null

  override fun load() {
    // Each load replaces the previous ad object with a new one.
    interstitialAd = InterstitialAd(context)
    interstitialAd?.setAdUnitId(adUnitId)
    // The listener is set before the request is sent, so callbacks from this load reach it.
    interstitialAd?.setAdListener(object : AdListener() {
      override fun onAdClosed() {
        listener?.onAdClosed()
      }

      override fun onAdFailedToLoad(errorCode: Int) {
        listener?.onAdFailedToLoad(errorCode, null)
      }

      override fun onAdLeftApplication() {
        listener?.onAdLeftApplication()
      }

      override fun onAdLoaded() {
        listener?.onAdLoaded()
      }

      override fun onAdOpened() {
        listener?.onAdOpened()
      }

      override fun onAdClicked() {
        listener?.onAdClicked()
      }
    })
    val adRequest = AdRequest.Builder().apply {
      addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
    }.build()
    interstitialAd?.loadAd(adRequest)
  }

  override fun isLoaded(): Boolean {
    // Stays false when load has not run.
    var loaded = false
    interstitialAd?.let { ad ->
      loaded = ad.isLoaded
    }
    return loaded
  }

  override fun show() {
    // Has no effect before load, while interstitialAd is still null.
    interstitialAd?.show()
  }
}
