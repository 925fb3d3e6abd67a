/*
 * Receiving side of the native-ad-loaded callback, and it handles only transaction code 1. It
 * reads the ad binder and resolves it to a local UnifiedNativeAd or a UnifiedNativeAdProxy. It
 * then wraps the ad in a UnifiedNativeAdHolder and passes it to the listener field of
 * OnUnifiedNativeAdLoadedListenerImpl. Because of that cast, an instance must be that subclass.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class OnUnifiedNativeAdLoadedListenerStub extends BinderStub implements OnUnifiedNativeAdLoadedListener {
   public OnUnifiedNativeAdLoadedListenerStub() {
      super("com.google.android.gms.ads.internal.formats.client.IOnUnifiedNativeAdLoadedListener");
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
      if (code != 1) {
         return false;
      } else {
         UnifiedNativeAd ad;
         IBinder binder = data.readStrongBinder();
         // A null binder gives a null ad, which is still wrapped and delivered to the listener.
         if (binder == null) {
            ad = null;
         } else {
            IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IUnifiedNativeAd");
            if (local instanceof UnifiedNativeAd) {
               ad = (UnifiedNativeAd)local;
            } else {
               ad = new UnifiedNativeAdProxy(binder);
            }
         }

         ((OnUnifiedNativeAdLoadedListenerImpl)this).listener.onUnifiedNativeAdLoaded(new UnifiedNativeAdHolder(ad));
         reply.writeNoException();
         return true;
      }
   }
}
