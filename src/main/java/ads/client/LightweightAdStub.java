/*
 * Inert ad controller that stands in when no real ad can be produced. Every query returns null,
 * false or an empty Bundle, and all lifecycle and setter calls do nothing except setAdListener,
 * which stores its argument. tryLoad logs a warning about the missing or outdated services, posts
 * a LoadFailureTask built from this stub on the shared handler, and returns false.
 */
package ads.client;

import android.os.Bundle;
import logging.Logger;
import tasks.LoadFailureTask;
import wrapper.ObjectWrapper;

public final class LightweightAdStub extends AdListenerStub {
   /**
    * This is the only state the stub keeps. It stays null until setAdListener is called, and it is
    * public so code outside the stub can read it.
    */
   public AdListener listener;

   @Override
   public final Bundle getExtras() {
      // Returns a new empty Bundle rather than null, so callers can read extras without a null
      // check.
      return new Bundle();
   }

   @Override
   public final String getMediationAdapterClassName() {
      return null;
   }

   @Override
   public final boolean isReady() {
      return false;
   }

   @Override
   public final boolean tryLoad(AdRequestParcel request) {
      Logger.warn("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
      // The LoadFailureTask is posted to HandlerHolder.handler instead of running inline, so it
      // runs only after tryLoad has already returned false to its caller.
      HandlerHolder.handler.post(new LoadFailureTask(this));
      return false;
   }

   @Override
   public final ObjectWrapper getAdView() {
      return null;
   }

   @Override
   public final String getAdUnitId() {
      return null;
   }

   @Override
   public final AdSize getAdSize() {
      return null;
   }

   @Override
   public final VideoController getVideoController() {
      return null;
   }

   @Override
   public final void pause() {
   }

   @Override
   public final void resume() {
   }

   @Override
   public final void destroy() {
   }

   @Override
   public final void setManualImpressionsEnabled(boolean enabled) {
   }

   @Override
   public final void setImmersiveMode(boolean enabled) {
   }

   @Override
   public final void showInterstitial() {
   }

   @Override
   public final void setAdListener(AdListener listener) {
      this.listener = listener;
   }

   @Override
   public final void setRewardedVideoListener(RewardListener listener) {
   }

   @Override
   public final void setPaidEventListener(PaidEventListener listener) {
   }

   @Override
   public final void setAppEventListener(AppEventListener listener) {
   }

   @Override
   public final void setFullScreenContentCallback(FullScreenContentCallback callback) {
   }

   @Override
   public final void setAdClickListener(AdClickListener listener) {
   }

   @Override
   public final void setAdSize(AdSize adSize) {
   }

   @Override
   public final void setCorrelator(CorrelatorOptions options) {
   }
}
