/*
 * Holds everything needed to build one ad and offers three routes to it. createAd hands the stored
 * context, size, unit id and request to a supplied AdCreator. loadAd sends the same values through
 * the loader's adManager. fallbackAd reports the ad type and returns an inert LightweightAdStub.
 * In every route adType picks the format: 0 means banner and any other value means interstitial.
 * All fields are set once in the constructor and never change, so every route sees the same
 * inputs.
 */
package ads.client;

import android.content.Context;
import wrapper.ObjectWrapperHolder;

public final class AdCreationTask extends AdTask {
   public final int adType;
   public final AdLoader loader;
   public final Context context;
   public final AdSize adSize;
   public final String adUnitId;
   public final AdRequestWrapper adRequest;

   /**
    * Both switch branches assign the same fields, so the constructor's result does not depend on
    * adType; the type only matters in the three route methods.
    */
   public AdCreationTask(AdLoader loader, Context context, AdSize adSize, String adUnitId, AdRequestWrapper adRequest, int adType) {
      this.adType = adType;
      switch (this.adType) {
      case 0:
         this.loader = loader;
         this.context = context;
         this.adSize = adSize;
         this.adUnitId = adUnitId;
         this.adRequest = adRequest;
         break;
      default:
         this.loader = loader;
         this.context = context;
         this.adSize = adSize;
         this.adUnitId = adUnitId;
         this.adRequest = adRequest;
      }
   }

   @Override
   public final Object createAd(AdCreator creator) {
      Context context;
      AdSize size;
      String unitId;
      AdRequestWrapper request;
      switch (this.adType) {
      case 0:
         context = this.context;
         size = this.adSize;
         unitId = this.adUnitId;
         request = this.adRequest;
         // The context is wrapped in an ObjectWrapperHolder before it goes to the creator. The
         // final int is a fixed constant, and the default branch passes the same value.
         return creator.createBannerAd(new ObjectWrapperHolder<>(context), size, unitId, request, 19649000);
      default:
         context = this.context;
         size = this.adSize;
         unitId = this.adUnitId;
         request = this.adRequest;
         return creator.createInterstitialAd(new ObjectWrapperHolder<>(context), size, unitId, request, 19649000);
      }
   }

   @Override
   public final Object fallbackAd() {
      switch (this.adType) {
      case 0:
         // The ad type is reported against the stored context before the stub is returned, and the
         // stub is returned whether or not the report succeeds.
         AdLoader.reportAdType(this.context, "banner");
         return new LightweightAdStub();
      default:
         AdLoader.reportAdType(this.context, "interstitial");
         return new LightweightAdStub();
      }
   }

   @Override
   public final Object loadAd() {
      switch (this.adType) {
      case 0:
         // The cast assumes loader.adManager holds an AdManager. The trailing 1 marks a banner
         // request, while the default branch passes 2 for an interstitial.
         return ((AdManager)this.loader.adManager).requestAd(this.context, this.adSize, this.adUnitId, this.adRequest, 1);
      default:
         return ((AdManager)this.loader.adManager).requestAd(this.context, this.adSize, this.adUnitId, this.adRequest, 2);
      }
   }
}
