package ads.nativead

import android.os.RemoteException
import com.google.android.gms.ads.formats.e_2

class NativeAdLoadListener(private val owner: NativeAdLoader) : e_2.b_2 {
  override fun a(nativeAd: e_2) {
    // Loaded ads collect in owner.nativeAds. Both it and adLoader must be non-null here.
    owner.nativeAds!!.add(nativeAd)
    val loader = owner.adLoader!!
    // Check if ad is still loading
    try {
      loader.b.W()
    } catch (e: RemoteException) {
      g.e_2.g("Failed to check if ad is loading.", e)
    }
  }
}
