package ads.nativead

import android.os.RemoteException

class LoadingCheckListener(private val owner: NativeAdLoader) : k3.a_2() {
  /**
   * On failure this only queries the loading state. The failure is not passed to listener.
   */
  override fun c(errorCode: Int) {
    val loader = owner.adLoader!!
    //Check if ad is still loading
    try {
      loader.b.W()
    } catch (e: RemoteException) {
      g.e_2.g("Failed to check if ad is loading.", e)
    }
  }

  override fun s() {
    owner.listener?.onAdClicked()
  }
}
