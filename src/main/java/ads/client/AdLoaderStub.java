/*
 * Decodes ad-loader binder transactions, sends load requests to the concrete loader and answers
 * the other codes with fixed empty values. Each handled code writes the no-exception marker before
 * any payload.
 */
package ads.client;

import android.os.Parcel;

public abstract class AdLoaderStub extends BinderStub implements AdLoader {
  public AdLoaderStub() {
    super("com.google.android.gms.ads.internal.client.IAdLoader");
  }

  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
    switch (code) {
      case 1:
        // Codes 1 and 5 cast this to AdLoaderImpl, so a subclass of any other type fails with
        // ClassCastException; code 1 passes a fixed 1 as the second argument.
        AdRequestParcel request = ParcelUtils.readParcelable(data, AdRequestParcel.CREATOR);
        ((AdLoaderImpl) this).loadAd(request, 1);
        reply.writeNoException();
        break;
      case 2:
        // Codes 2 and 4 both answer with a null string.
        reply.writeNoException();
        reply.writeString(null);
        break;
      case 3:
        reply.writeNoException();
        ClassLoader classLoader = ParcelUtils.classLoader;
        // Code 3 always answers with the integer 0.
        reply.writeInt(0);
        break;
      case 4:
        reply.writeNoException();
        reply.writeString(null);
        break;
      case 5:
        // The request is read before the int, so the sender must write them in that order.
        AdRequestParcel adRequestParcel = ParcelUtils.readParcelable(data, AdRequestParcel.CREATOR);
        int readInt = data.readInt();
        ((AdLoaderImpl) this).loadAd(adRequestParcel, readInt);
        reply.writeNoException();
        break;
      default:
        return false;
    }
    return true;
  }
}
