// Stand-in for Google Mobile Ads' RewardedAdLoadCallback (not served here): the outcome of
// RewardedAd.loadAd, each callback doing nothing unless overridden. With this stand-in only
// onRewardedAdFailedToLoad is ever called.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdLoadCallback {
    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
