/*
 * Creates a native ad view holder delegate from a binder, using a local implementation when the
 * binder lives in this process and a wrapping implementation otherwise.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;

import wrapper.ObjectWrapperCreatorBase;

public final class NativeAdViewHolderCreatorImpl extends ObjectWrapperCreatorBase {
  public NativeAdViewHolderCreatorImpl() {
    super("com.google.android.gms.ads.NativeAdViewHolderDelegateCreatorImpl");
  }

  @Override
  public final Object createDelegate(IBinder binder) {
    // A null binder gives null rather than a wrapper.
    if (binder == null) {
      return null;
    }
    IInterface queriedInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdViewHolderDelegateCreator");
    return queriedInterface instanceof NativeAdViewHolderDelegate
        ? (NativeAdViewHolderDelegate) queriedInterface
        : new NativeAdViewHolderDelegateImpl(binder);
  }
}
