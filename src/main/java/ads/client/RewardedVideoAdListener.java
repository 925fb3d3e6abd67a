/*
 * Binder callback interface for a mediated rewarded video ad's lifecycle; every event except the
 * reward carries the ad as an ObjectWrapper.
 */
package ads.client;

import android.os.Bundle;
import android.os.IInterface;

import wrapper.ObjectWrapper;

public interface RewardedVideoAdListener extends IInterface {
  void onAdLoaded(ObjectWrapper ad);

  void onAdFailedToLoad(ObjectWrapper ad, int errorCode);

  void onAdOpened(ObjectWrapper ad);

  void onAdLoadedWithRewardedVideo(ObjectWrapper ad);

  void onAdImpression(ObjectWrapper ad);

  void onAdClosed(ObjectWrapper ad);

  /**
   * The reward arrives as a Bundle with no ad reference.
   */
  void onRewarded(Bundle bundle);

  void loadAd(ObjectWrapper ad, MediationAdRequest mediationAdRequest);

  void onAdLeftApplication(ObjectWrapper ad);

  void onVideoStarted(ObjectWrapper ad);

  void onVideoCompleted(ObjectWrapper ad);
}
