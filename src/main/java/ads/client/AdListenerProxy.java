/*
 * Client-side binder proxy that sends a load-failure error code to the remote listener as
 * transaction 2, with the code as the parcel's only written value.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

public final class AdListenerProxy extends BinderProxy implements AdListener {
  public AdListenerProxy(IBinder binder) {
    super(binder, "com.google.android.gms.ads.internal.client.IAdListener", 0);
  }

  @Override
  public final void onAdFailedToLoad(int errorCode) {
    Parcel obtainParcel = obtainParcel();
    obtainParcel.writeInt(errorCode);
    transact(2, obtainParcel);
  }
}
