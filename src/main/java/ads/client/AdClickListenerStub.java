/*
 * Receives ad-click listener binder calls and forwards transaction code 1 to the wrapped handler,
 * then acknowledges it with a no-exception reply.
 */
package ads.client;

import android.os.Parcel;

public final class AdClickListenerStub extends BinderStub implements PaidEventListener {
  public final AdClickHandler listener;

  public AdClickListenerStub(AdClickHandler adClickListener) {
    super("com.google.android.gms.ads.internal.client.IAdClickListener");
    this.listener = adClickListener;
  }

  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
    switch (code) {
      case 1:
        this.listener.onAdClicked();
        reply.writeNoException();
        break;
      // Returning false reports the code as not handled.
      default:
        return false;
    }
    return true;
  }
}
