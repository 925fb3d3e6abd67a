// Stand-in for Google Mobile Ads' UnifiedNativeAd (not served here): the type of a loaded native
// ad and of its loaded-listener. The stand-in AdLoader never delivers one.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
