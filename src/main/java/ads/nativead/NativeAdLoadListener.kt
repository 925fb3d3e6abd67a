/*
 * Adds each native ad that the AdLoader delivers to the owner's nativeAds list, then asks the
 * loader whether it is still loading. A failed query only logs a RemoteException.
 */
package ads.nativead

import android.os.RemoteException
import android.util.Log
import com.google.android.gms.ads.formats.UnifiedNativeAd

class NativeAdLoadListener(private val owner: NativeAdLoader) : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
  override fun onUnifiedNativeAdLoaded(nativeAd: UnifiedNativeAd) {
    // nativeAds must not be null here; NativeAdLoader's init block creates the list before any
    // request starts.
    owner.nativeAds!!.add(nativeAd)
    val loader = owner.adLoader!!
    // Check if ad is still loading
    try {
      loader.isLoading
    } catch (e: RemoteException) {
      Log.e("Ads", "Failed to check if ad is loading.", e)
    }
  }
}
