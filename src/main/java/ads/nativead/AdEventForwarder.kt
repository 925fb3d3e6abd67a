package ads.nativead

/**
 * Passes failures and clicks to owner.listener. No other callbacks are overridden here.
 */
class AdEventForwarder(private val owner: NativeAdLoader) : k3.a_2() {
  override fun c(errorCode: Int) {
    owner.listener?.onAdFailedToLoad(errorCode, null)
  }

  override fun s() {
    owner.listener?.onAdClicked()
  }
}
