/*
 * Passes ad load failures and clicks on to the owning NativeAdLoader's listener, with null as the
 * second failure argument.
 */
package ads.nativead

import com.google.android.gms.ads.AdListener

class AdEventForwarder(private val owner: NativeAdLoader) : AdListener() {
  override fun onAdFailedToLoad(errorCode: Int) {
    owner.listener?.onAdFailedToLoad(errorCode, null)
  }

  override fun onAdClicked() {
    owner.listener?.onAdClicked()
  }
}
