package ads.interstitial

import android.content.Context
import android.os.RemoteException
import ads.listener.AdEventListener
import k3.c_2
import k3.h_2
import ads.client.q6_2
import ads.client.r7_2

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
  private var interstitialAd: h_2? = null

  override fun load() {
    // Each load replaces the previous ad object with a new one.
    interstitialAd = h_2(context)
    interstitialAd?.c(adUnitId)
    // The listener is set before the request is sent, so callbacks from this load reach it.
    interstitialAd?.b(object : k3.a_2() {
      override fun b() {
        listener?.onAdClosed()
      }

      override fun c(errorCode: Int) {
        listener?.onAdFailedToLoad(errorCode, null)
      }

      override fun e() {
        listener?.onAdLeftApplication()
      }

      override fun f() {
        listener?.onAdLoaded()
      }

      override fun g() {
        listener?.onAdOpened()
      }

      override fun s() {
        listener?.onAdClicked()
      }
    })
    val adRequest = c_2.a_2().apply {
      a.d.add("B3EEABB8EE11C2BE770B684D95219ECB")
    }.b()
    interstitialAd?.a(adRequest)
  }

  override fun isLoaded(): Boolean {
    // Stays false when load has not run or the remote handle is null.
    var loaded = false
    interstitialAd?.let { ad ->
      val manager: r7_2 = ad.a
      try {
        val remote: q6_2? = manager.e
        if(remote != null) {
          loaded = remote.D()
        }
      } catch (e: RemoteException) {
        // After a RemoteException the method still returns false.
        g.e_2.h("#008 Must be called on the main UI thread.", e)
      }
    }
    return loaded
  }

  override fun show() {
    // Has no effect before load, while interstitialAd is still null.
    interstitialAd?.e()
  }
}
