/*
 * Binder proxy for the RTB signals callback that only sets its interface descriptor.
 */
package ads.client;

import android.os.IBinder;

public final class SignalsCallbackProxy extends BinderProxy implements SignalsCallback {
  public SignalsCallbackProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.ads.internal.mediation.client.rtb.ISignalsCallback", 0);
  }
}
