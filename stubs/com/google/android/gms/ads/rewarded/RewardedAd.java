// Stand-in for Google Mobile Ads' RewardedAd (not served here): loadAd gets no ad, so the
// callback's onRewardedAdFailedToLoad(ERROR_CODE_NO_FILL) is posted on the main looper; show does
// nothing, as no ad is ever loaded.
package com.google.android.gms.ads.rewarded;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedAd {

    public RewardedAd(Context context, String adUnitId) {
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(
                () -> callback.onRewardedAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
    }

    public void show() {
        // Never loaded, so there is nothing to show.
    }
}
