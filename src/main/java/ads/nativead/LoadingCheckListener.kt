/*
 * On a load failure, this listener only asks whether the owner's AdLoader is still loading and
 * logs any RemoteException. It passes clicks on to the owner's listener.
 */
package ads.nativead

import android.os.RemoteException
import android.util.Log
import com.google.android.gms.ads.AdListener

class LoadingCheckListener(private val owner: NativeAdLoader) : AdListener() {
  override fun onAdFailedToLoad(errorCode: Int) {
    // Throws if the owner's adLoader is still null.
    val loader = owner.adLoader!!
    //Check if ad is still loading
    try {
      loader.isLoading
    } catch (e: RemoteException) {
      Log.e("Ads", "Failed to check if ad is loading.", e)
    }
  }

  override fun onAdClicked() {
    owner.listener?.onAdClicked()
  }
}
