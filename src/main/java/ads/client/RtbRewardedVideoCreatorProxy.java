/*
 * Client-side binder proxy that asks a remote creator for a rewarded video ad. It writes the
 * wrapped context, the request and an int version, in that order, and sends them as code 1. It
 * returns the raw binder from the reply, leaving any wrapping to the caller.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import wrapper.ObjectWrapper;

public final class RtbRewardedVideoCreatorProxy extends BinderProxy implements RtbRewardedVideoCreator {
   public RtbRewardedVideoCreatorProxy(IBinder iBinder) {
      super(iBinder, "com.google.android.gms.ads.internal.reward.client.IRewardedVideoAdCreator", 0);
   }

   @Override
   public final IBinder createRewardedVideoAd(ObjectWrapper contextWrapper, AdRequestWrapper request, int version) {
      Parcel data = this.obtainParcel();
      ParcelUtils.writeValue(data, contextWrapper);
      ParcelUtils.writeValue(data, request);
      data.writeInt(version);
      Parcel reply = this.transactForResult(1, data);
      IBinder binder = reply.readStrongBinder();
      // The binder reference read from the reply remains usable after the parcel is recycled.
      reply.recycle();
      return binder;
   }
}
