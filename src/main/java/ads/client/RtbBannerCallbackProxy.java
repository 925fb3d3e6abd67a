/*
 * Client-side binder proxy for the banner callback. reportError sends the message string as
 * transaction code 2 and reads no reply.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

public final class RtbBannerCallbackProxy extends BinderProxy implements RtbBannerCallback {
   public RtbBannerCallbackProxy(IBinder iBinder) {
      super(iBinder, "com.google.android.gms.ads.internal.mediation.client.rtb.IBannerCallback", 0);
   }

   @Override
   public final void reportError(String message) {
      Parcel data = this.obtainParcel();
      data.writeString(message);
      this.transact(2, data);
   }
}
