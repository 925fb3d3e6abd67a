/*
 * Client proxy that fetches a mute reason's text from the remote object through transaction 1 and
 * returns it.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

public final class MuteReasonProxy extends BinderProxy implements MuteReasonInterface {
  public MuteReasonProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.ads.internal.client.IMuteThisAdReason", 0);
  }

  @Override
  public final String getReasonText() {
    Parcel transactAndReadException = transactAndReadException(1, obtainParcel());
    String readString = transactAndReadException.readString();
    // The reply is recycled after the read, so the string has to be taken out first.
    transactAndReadException.recycle();
    return readString;
  }
}
