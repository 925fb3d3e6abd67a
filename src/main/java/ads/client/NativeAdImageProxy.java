/*
 * Client-side binder proxy for a remote native ad image. Each getter sends an empty parcel under
 * its own transaction code: 1 for the drawable, 2 for the uri, 3 for the scale, 4 for the width
 * and 5 for the rotation. It then reads one value from the reply and recycles the reply before
 * returning that value.
 */
package ads.client;

import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import wrapper.ObjectWrapper;

public final class NativeAdImageProxy extends BinderProxy implements NativeAdImage {
   public NativeAdImageProxy(IBinder iBinder) {
      super(iBinder, "com.google.android.gms.ads.internal.formats.client.INativeAdImage", 0);
   }

   @Override
   public final Uri getUri() {
      Parcel reply = this.transactForResult(2, this.obtainParcel());
      Uri uri = ParcelUtils.readParcelable(reply, Uri.CREATOR);
      // The Uri has already been built from the reply, so recycling the parcel here does not
      // affect the returned object.
      reply.recycle();
      return uri;
   }

   @Override
   public final int getRotation() {
      Parcel reply = this.transactForResult(5, this.obtainParcel());
      int rotation = reply.readInt();
      reply.recycle();
      return rotation;
   }

   @Override
   public final double getScale() {
      Parcel reply = this.transactForResult(3, this.obtainParcel());
      double scale = reply.readDouble();
      reply.recycle();
      return scale;
   }

   @Override
   public final ObjectWrapper getDrawableWrapper() {
      Parcel reply = this.transactForResult(1, this.obtainParcel());
      // The drawable comes back as a binder and is turned into an ObjectWrapper before the reply
      // is recycled.
      ObjectWrapper drawable = ObjectWrapper.ObjectWrapperStub.asInterface(reply.readStrongBinder());
      reply.recycle();
      return drawable;
   }

   @Override
   public final int getWidth() {
      Parcel reply = this.transactForResult(4, this.obtainParcel());
      int width = reply.readInt();
      reply.recycle();
      return width;
   }
}
