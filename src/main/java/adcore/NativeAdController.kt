package adcore

import ads.listener.AdEventListener
import ads.nativead.NativeAdLoader
import android.content.Context

/**
 * Owns the native ad loader that PosterAdView views share; the loader starts loading as soon as
 * the controller is made.
 */
class NativeAdController(context: Context, adUnitId: String, listener: AdEventListener?) {
    val nativeLoader = NativeAdLoader(context, adUnitId, listener)

    companion object {
        /**
         * Null until the first native PosterAdView creates it.
         */
        var instance: NativeAdController? = null
    }
}
