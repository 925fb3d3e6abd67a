// Stand-in for the native-templates TemplateView of Google Mobile Ads (not on Maven, not served
// here): a frame that would lay out a native ad in the chosen template. The stand-in has no
// template layouts, so it stays an empty frame with the style's background; as no native ad ever
// loads, setNativeAd is not reached in practice and only keeps the ad.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class TemplateView extends FrameLayout {
    private int templateType;
    private UnifiedNativeAd nativeAd;

    public TemplateView(Context context) {
        super(context);
    }

    // Chooses the template that initView lays out.
    public void setTemplateView(int templateType) {
        this.templateType = templateType;
    }

    // Lays out the chosen template: nothing to lay out in the stand-in.
    public void initView() {
    }

    public void setStyles(NativeTemplateStyle styles) {
        if (styles.mainBackgroundColor != null) {
            setBackground(styles.mainBackgroundColor);
        }
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
