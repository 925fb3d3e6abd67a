// Stand-in for Google Mobile Ads' MobileAds (not served here): initialize only records the app id
// it was given; there is no SDK to start.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    // The app id of the last initialize call, null before the first.
    static volatile String appId;

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
        appId = applicationCode;
    }
}
