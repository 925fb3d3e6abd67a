/*
 * Client-side binder proxy for the interstitial callback. reportError sends the message string
 * under transaction code 3, where the banner callback uses 2, and reads no reply.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

public final class RtbInterstitialCallbackProxy extends BinderProxy implements RtbInterstitialCallback {
   public RtbInterstitialCallbackProxy(IBinder iBinder) {
      super(iBinder, "com.google.android.gms.ads.internal.mediation.client.rtb.IInterstitialCallback", 0);
   }

   @Override
   public final void reportError(String message) {
      Parcel data = this.obtainParcel();
      data.writeString(message);
      this.transact(3, data);
   }
}
