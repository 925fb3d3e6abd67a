// Stand-in for the native-templates NativeTemplateStyle of Google Mobile Ads (not on Maven, not
// served here): the style a TemplateView applies; here only its background.
package com.google.android.ads.nativetemplates;

import android.graphics.drawable.ColorDrawable;

public class NativeTemplateStyle {
    public ColorDrawable mainBackgroundColor;
}
