package adcore

import ads.listener.AdEventListener

/**
 * Native ad events of a PosterAdView: when the native ad fails to load, the view's banner is
 * shown instead. Every event is passed on to listener.
 */
class NativeAdListener(private val banner: BannerAd, private val listener: AdEventListener?) :
    AdEventListener {
    override fun onAdClosed() {
        listener?.onAdClosed()
    }

    override fun onAdFailedToLoad(errorCode: Int, errorMessage: String?) {
        banner.show()
        listener?.onAdFailedToLoad(errorCode, errorMessage)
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
}
