/*
 * Server-side binder stub for the mediation adapter interface, completed by a subclass that
 * implements the abstract operations. onTransact reads each transaction's arguments from the
 * parcel in a fixed order, calls the matching method and writes any result into the reply. Parcels
 * carry no field names, so the read order must match the order the caller wrote. Listener and
 * callback binders become the local object when they live in this process, and become a proxy
 * otherwise.
 */
package ads.client;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import wrapper.ObjectWrapper;

public abstract class MediationAdapterStub extends BinderStub implements MediationAdapter {
   public MediationAdapterStub() {
      super("com.google.android.gms.ads.internal.mediation.client.IMediationAdapter");
   }

   // Dispatches incoming IMediationAdapter transactions by their code.
   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
      // immersive stays false and only serves as the fallback value for code 25. initCallback and
      // listener stay null unless a non-null binder is read for them.
      boolean immersive = false;
      AdapterInitializationCallback initCallback = null;
      MediationAdapterListener listener = null;
      switch (code) {
      case 1: {
         // Code 1 loads a banner. It reads the context wrapper, AdSize, AdRequestParcel, ad unit
         // id and then the listener binder, in that order.
         ObjectWrapper objectWrapper = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
         AdSize adSize = ParcelUtils.readParcelable(data, AdSize.CREATOR);
         AdRequestParcel request = ParcelUtils.readParcelable(data, AdRequestParcel.CREATOR);
         String adUnitId = data.readString();
         IBinder binder = data.readStrongBinder();
         // A null listener binder leaves listener null, and null is passed to the load call.
         // Otherwise queryLocalInterface returns the in-process listener when there is one, and
         // any other binder is wrapped in a MediationAdapterListenerProxy.
         if (binder != null) {
            IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
            if (local instanceof MediationAdapterListener) {
               listener = (MediationAdapterListener)local;
            } else {
               listener = new MediationAdapterListenerProxy(binder);
            }
         }
         this.loadBannerAd(objectWrapper, adSize, request, adUnitId, listener);
         reply.writeNoException();
         break;
      }
      case 2: {
         ObjectWrapper adapterView = this.getAdapterView();
         // For getters the no-exception header must be written before the value, because the
         // caller reads the exception header first and then the payload.
         reply.writeNoException();
         ParcelUtils.writeValue(reply, adapterView);
         break;
      }
      case 3: {
         // Code 3 loads an interstitial. Its layout is the same as code 1 without the AdSize.
         ObjectWrapper objectWrapper = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
         AdRequestParcel request = ParcelUtils.readParcelable(data, AdRequestParcel.CREATOR);
         String adUnitId = data.readString();
         IBinder binder = data.readStrongBinder();
         if (binder != null) {
            IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
            if (local instanceof MediationAdapterListener) {
               listener = (MediationAdapterListener)local;
            } else {
               listener = new MediationAdapterListenerProxy(binder);
            }
         }
         this.loadInterstitialAd(objectWrapper, request, adUnitId, listener);
         reply.writeNoException();
         break;
      }
      case 4:
         this.showInterstitial();
         reply.writeNoException();
         break;
      case 5:
         this.destroy();
         reply.writeNoException();
         break;
      case 6: {
         ObjectWrapper objectWrapper = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
         AdSize adSize = ParcelUtils.readParcelable(data, AdSize.CREATOR);
         AdRequestParcel request = ParcelUtils.readParcelable(data, AdRequestParcel.CREATOR);
         String adUnitId = data.readString();
         // Code 6 reads the same values as code 1 plus a server-parameters string, placed between
         // the ad unit id and the listener binder.
         String serverParameters = data.readString();
         IBinder binder = data.readStrongBinder();
         if (binder != null) {
            IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
            if (local instanceof MediationAdapterListener) {
               listener = (MediationAdapterListener)local;
            } else {
               listener = new MediationAdapterListenerProxy(binder);
            }
         }
         this.loadBannerAdWithServerParams(objectWrapper, adSize, request, adUnitId, serverParameters, listener);
         reply.writeNoException();
         break;
      }
      case 7: {
         ObjectWrapper objectWrapper = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
         AdRequestParcel request = ParcelUtils.readParcelable(data, AdRequestParcel.CREATOR);
         String adUnitId = data.readString();
         // Code 7 is code 3 with a server-parameters string read after the ad unit id.
         String serverParameters = data.readString();
         IBinder binder = data.readStrongBinder();
         if (binder != null) {
            IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
            if (local instanceof MediationAdapterListener) {
               listener = (MediationAdapterListener)local;
            } else {
               listener = new MediationAdapterListenerProxy(binder);
            }
         }
         this.loadInterstitialAdWithServerParams(objectWrapper, request, adUnitId, serverParameters, listener);
         reply.writeNoException();
         break;
      }
      case 8:
         this.pause();
         reply.writeNoException();
         break;
      case 9:
         this.resume();
         reply.writeNoException();
         break;
      case 10:
         // The arguments are read inline, and Java evaluates them left to right. That matches the
         // parcel order: context wrapper, request, ad unit id, rewarded listener, then a trailing
         // string.
         this.loadRewardedVideoAd(ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder()), ParcelUtils.readParcelable(data, AdRequestParcel.CREATOR), data.readString(),
               RewardedVideoAdListenerStub.asInterface(data.readStrongBinder()), data.readString());
         reply.writeNoException();
         break;
      case 11:
         this.loadRewardedVideoAdWithRequest(ParcelUtils.readParcelable(data, AdRequestParcel.CREATOR), data.readString());
         reply.writeNoException();
         break;
      case 12:
         this.showVideo();
         reply.writeNoException();
         break;
      case 13: {
         // Booleans are sent back as an int, 1 for true and 0 for false, written after the
         // no-exception header.
         int initialized = this.isInitialized() ? 1 : 0;
         reply.writeNoException();
         ClassLoader loader = ParcelUtils.CLASS_LOADER;
         reply.writeInt(initialized);
         break;
      }
      case 14: {
         ObjectWrapper objectWrapper = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
         AdRequestParcel request = ParcelUtils.readParcelable(data, AdRequestParcel.CREATOR);
         String adUnitId = data.readString();
         String serverParameters = data.readString();
         IBinder binder = data.readStrongBinder();
         if (binder != null) {
            IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
            if (local instanceof MediationAdapterListener) {
               listener = (MediationAdapterListener)local;
            } else {
               listener = new MediationAdapterListenerProxy(binder);
            }
         }
         // After the listener binder has been resolved, two more values are read in argument
         // order: an AdapterConfig parcelable and then a string list.
         this.loadNativeAd(objectWrapper, request, adUnitId, serverParameters, listener, ParcelUtils.readParcelable(data, AdapterConfig.CREATOR), data.createStringArrayList());
         reply.writeNoException();
         break;
      }
      case 15: {
         BannerAdapter bannerAdapter = this.getBannerAdapter();
         reply.writeNoException();
         ParcelUtils.writeValue(reply, bannerAdapter);
         break;
      }
      case 16: {
         InterstitialAdapter interstitialAdapter = this.getInterstitialAdapter();
         reply.writeNoException();
         ParcelUtils.writeValue(reply, interstitialAdapter);
         break;
      }
      case 17: {
         Bundle bundle = this.getBannerAdapterInfo();
         reply.writeNoException();
         // Bundles are written with writeBundle rather than writeValue, and
         // getInterstitialAdapterInfo and getRewardedAdapterInfo follow the same pattern below.
         ParcelUtils.writeBundle(reply, bundle);
         break;
      }
      case 18: {
         Bundle interstitialAdapterInfo = this.getInterstitialAdapterInfo();
         reply.writeNoException();
         ParcelUtils.writeBundle(reply, interstitialAdapterInfo);
         break;
      }
      case 19: {
         Bundle bundle = this.getRewardedAdapterInfo();
         reply.writeNoException();
         ParcelUtils.writeBundle(reply, bundle);
         break;
      }
      case 20:
         // Argument evaluation order reads the request first and then two strings in turn.
         this.loadAdWithIds(ParcelUtils.readParcelable(data, AdRequestParcel.CREATOR), data.readString(), data.readString());
         reply.writeNoException();
         break;
      case 21:
         this.setContext(ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder()));
         reply.writeNoException();
         break;
      case 22: {
         int loaded = this.isLoaded() ? 1 : 0;
         reply.writeNoException();
         ClassLoader loader = ParcelUtils.CLASS_LOADER;
         reply.writeInt(loaded);
         break;
      }
      case 23:
         // Code 23 reads the context wrapper, then the rewarded listener, then a string list.
         this.initializeRewardedVideo(ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder()), RewardedVideoAdListenerStub.asInterface(data.readStrongBinder()),
               data.createStringArrayList());
         reply.writeNoException();
         break;
      case 24: {
         AdapterMetadata metadata = this.getAdapterMetadata();
         reply.writeNoException();
         ParcelUtils.writeValue(reply, metadata);
         break;
      }
      case 25: {
         ClassLoader loader = ParcelUtils.CLASS_LOADER;
         // Any nonzero int means true. Zero falls back to immersive, which is always false here,
         // so 2 gives true and 0 gives false.
         this.setImmersiveMode(data.readInt() != 0 ? true : immersive);
         reply.writeNoException();
         break;
      }
      case 26: {
         VideoController videoController = this.getVideoController();
         reply.writeNoException();
         ParcelUtils.writeValue(reply, videoController);
         break;
      }
      case 27: {
         RewardedAdapter rewardedAdapter = this.getRewardedAdapter();
         reply.writeNoException();
         ParcelUtils.writeValue(reply, rewardedAdapter);
         break;
      }
      case 28: {
         // Code 28 loads a rewarded ad. It uses the same layout and listener resolution as code 3.
         ObjectWrapper objectWrapper = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
         AdRequestParcel request = ParcelUtils.readParcelable(data, AdRequestParcel.CREATOR);
         String adUnitId = data.readString();
         IBinder binder = data.readStrongBinder();
         if (binder != null) {
            IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
            if (local instanceof MediationAdapterListener) {
               listener = (MediationAdapterListener)local;
            } else {
               listener = new MediationAdapterListenerProxy(binder);
            }
         }
         this.loadRewardedAd(objectWrapper, request, adUnitId, listener);
         reply.writeNoException();
         break;
      }
      // There is no case for code 29, so it falls to the default branch and returns false.
      case 30:
         this.setContextWrapper(ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder()));
         reply.writeNoException();
         break;
      case 31: {
         ObjectWrapper objectWrapper = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
         IBinder binder = data.readStrongBinder();
         if (binder != null) {
            // Code 31 resolves its binder against the initialization-callback descriptor, not the
            // listener descriptor. It then reads a typed list of AdapterInitStatus.
            IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.initialization.IAdapterInitializationCallback");
            initCallback = local instanceof AdapterInitializationCallback ? (AdapterInitializationCallback)local : new AdapterInitializationCallbackProxy(binder);
         }
         this.initialize(objectWrapper, initCallback, data.createTypedArrayList(AdapterInitStatus.CREATOR));
         reply.writeNoException();
         break;
      }
      default:
         // Returning false marks the code as not handled by this stub, while every handled case
         // breaks out and returns true.
         return false;
      }
      return true;
   }
}
