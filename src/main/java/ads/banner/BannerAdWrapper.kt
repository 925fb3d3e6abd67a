package ads.banner

import android.content.Context
import android.os.RemoteException
import android.view.View
import ads.AdWrapper
import ads.listener.AdEventListener
import k3.c_2
import k3.e_2
import ads.client.p7_2
import ads.client.q6_2
import ads.client.r4_2

class BannerAdWrapper
/**
 * Creates an banner app ad wrapper for specified `adUnitId` and `adSize`.
 *
 * @param context the context the ad should have access to, usually your current activity context.
 * @param adUnitId The ad unit ID.
 * @param adSize The ad size.
 */
constructor(private val context: Context,
            /**
             * Gets the ad size, as specified when constructing the ad.
             *
             * @return The ad size.
             */
            val adSize: r4_2,
            /**
             * Gets the ad unit ID, as specified when constructing the ad.
             *
             * @return This ad's ad unit ID.
             */
            val adUnitId: String,
            private val listener: AdEventListener?) : AdWrapper {
  // Null until getView creates it. load has no effect while it is null.
  private var adView: e_2? = null

  override fun load() {
    val adRequest = c_2.a_2().apply {
      a.d.add("B3EEABB8EE11C2BE770B684D95219ECB")
    }.b()
    adView?.a(adRequest)
  }

  override fun getView(): View? {
    // The view is reused, but its size, listener and unit ID are applied again on every call.
    if(adView == null) {
      adView = e_2(context)
    }
    adView?.setAdSize(adSize.b())
    // Each callback goes to listener if one is set. Load failures pass errorCode on with null as
    // the second argument.
    adView?.setAdListener(object : k3.a_2() {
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
    adView?.setAdUnitId(adUnitId)
    return adView
  }

  override fun destroy() {
    adView?.let { view ->
      val controller: p7_2 = view.s
      // A RemoteException is logged, not rethrown, so adView is still cleared below.
      try {
        val remote: q6_2? = controller.h
        remote?.destroy()
      } catch(e: RemoteException) {
        g.e_2.h("#007 Could not call remote method.", e)
      }
    }
    // Dropping the reference lets a later getView create a new view.
    adView = null
  }
}
