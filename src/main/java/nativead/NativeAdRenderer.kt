package nativead

import ads.nativead.NativeAdLoader
import android.view.ViewGroup
import com.google.android.gms.ads.formats.UnifiedNativeAd

/**
 * Renders the native ad that a PosterAdView requested into that view, in template templateType.
 */
class NativeAdRenderer(
    private val loader: NativeAdLoader,
    private val view: ViewGroup,
    private val templateType: Int
) : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    override fun onUnifiedNativeAdLoaded(nativeAd: UnifiedNativeAd) {
        loader.renderTemplate(loader.context, view, nativeAd, templateType)
    }
}
