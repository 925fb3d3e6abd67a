/*
 * Serves a mediation app-install ad mapper over binder. Most transaction codes read one field of
 * the concrete adapter's mapper and write it to the reply, copying images into parcelable
 * NativeAdImageImpl objects and turning the video controller into its binder interface. Several
 * codes only check that the mapper is non-null and unwrap their arguments, then reply with nothing
 * or a null parcelable. Code 12 is the only one that passes a view on to the mapper. Every handled
 * code writes the no-exception marker before its payload.
 */
package ads.client;

import android.os.Bundle;
import android.os.Parcel;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import mediation.AppInstallAdMapper;
import ads.client.VideoController;
import wrapper.ObjectWrapper;
import wrapper.ObjectWrapperHolder;

public abstract class NativeAppInstallAdMapperStub extends BinderStub implements AdapterView2 {
  public NativeAppInstallAdMapperStub() {
    super("com.google.android.gms.ads.internal.mediation.client.INativeAppInstallAdMapper");
  }

  @Override
  public final boolean dispatchTransaction(
      int code, Parcel data, Parcel reply, int flags) {
    // Every case casts this to AppInstallAdMapperAdapter, so only that subclass can serve these
    // codes, and field reads on a null mapper throw NullPointerException; code 1 is absent and
    // falls to default.
    switch (code) {
      case 2:
        String string = ((AppInstallAdMapperAdapter) this).mapper.headline;
        reply.writeNoException();
        reply.writeString(string);
        break;
      case 3:
        // A null mapper list is written as a null list, not an empty one.
        List<com.google.android.gms.ads.formats.a_2.b_2> mapperImages = ((AppInstallAdMapperAdapter) this).mapper.images;
        ArrayList<NativeAdImageImpl> images = null;
        if (mapperImages != null) {
          images = new ArrayList<>();
          for (com.google.android.gms.ads.formats.a_2.b_2 mapperImage : mapperImages) {
            // Each mapper image is copied into a new NativeAdImageImpl with the same getter order
            // that code 5 uses for the icon.
            images.add(new NativeAdImageImpl(mapperImage.a(), mapperImage.d(), mapperImage.c(), mapperImage.e(), mapperImage.b()));
          }
        }
        reply.writeNoException();
        reply.writeList(images);
        break;
      case 4:
        String string2 = ((AppInstallAdMapperAdapter) this).mapper.body;
        reply.writeNoException();
        reply.writeString(string2);
        break;
      case 5:
        com.google.android.gms.ads.formats.a_2.b_2 icon = ((AppInstallAdMapperAdapter) this).mapper.icon;
        // A missing icon is written as a null parcelable.
        NativeAdImageImpl image = icon != null ? new NativeAdImageImpl(icon.a(), icon.d(), icon.c(), icon.e(), icon.b()) : null;
        reply.writeNoException();
        ParcelUtils.writeParcelable(reply, image);
        break;
      case 6:
        String callToAction = ((AppInstallAdMapperAdapter) this).mapper.callToAction;
        reply.writeNoException();
        reply.writeString(callToAction);
        break;
      case 7:
        // The rating goes out as a raw double with no conversion.
        double starRating = ((AppInstallAdMapperAdapter) this).mapper.starRating;
        reply.writeNoException();
        reply.writeDouble(starRating);
        break;
      case 8:
        String store = ((AppInstallAdMapperAdapter) this).mapper.store;
        reply.writeNoException();
        reply.writeString(store);
        break;
      case 9:
        String price = ((AppInstallAdMapperAdapter) this).mapper.price;
        reply.writeNoException();
        reply.writeString(price);
        break;
      case 10:
        // Code 10 only requires a mapper and sends back nothing but the status.
        Objects.requireNonNull(((AppInstallAdMapperAdapter) this).mapper);
        reply.writeNoException();
        break;
      case 11:
        ObjectWrapper wrapper = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
        AppInstallAdMapper mapper = ((AppInstallAdMapperAdapter) this).mapper;
        // Unwrapping casts to View, so a wrapper holding another type throws ClassCastException
        // before the reply is written.
        View view = (View) ObjectWrapperHolder.unwrap(wrapper);
        Objects.requireNonNull(mapper);
        reply.writeNoException();
        break;
      case 12:
        ObjectWrapper wrapper2 = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
        ((AppInstallAdMapperAdapter) this).mapper.trackView((View) ObjectWrapperHolder.unwrap(wrapper2));
        reply.writeNoException();
        break;
      case 13:
        // Booleans are sent as int 1 or 0, so a true overrideImpressionRecording writes 1.
        int overrideImpressionRecording = ((AppInstallAdMapperAdapter) this).mapper.overrideImpressionRecording ? 1 : 0;
        reply.writeNoException();
        ClassLoader classLoader = ParcelUtils.classLoader;
        reply.writeInt(overrideImpressionRecording);
        break;
      case 14:
        int overrideClickHandling = ((AppInstallAdMapperAdapter) this).mapper.overrideClickHandling ? 1 : 0;
        reply.writeNoException();
        ClassLoader classLoader2 = ParcelUtils.classLoader;
        reply.writeInt(overrideClickHandling);
        break;
      case 15:
        Bundle extras = ((AppInstallAdMapperAdapter) this).mapper.extras;
        reply.writeNoException();
        ParcelUtils.writeBundle(reply, extras);
        break;
      case 16:
        ObjectWrapper wrapper3 = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
        AppInstallAdMapper mapper2 = ((AppInstallAdMapperAdapter) this).mapper;
        View view2 = (View) ObjectWrapperHolder.unwrap(wrapper3);
        Objects.requireNonNull(mapper2);
        reply.writeNoException();
        break;
      case 17:
        VideoController videoController = ((AppInstallAdMapperAdapter) this).mapper.videoController;
        // Without a video controller the reply carries a null parcelable; with one it carries the
        // controller's binder interface.
        VideoControllerInterface controller = videoController != null ? videoController.getControllerInterface() : null;
        reply.writeNoException();
        ParcelUtils.writeParcelable(reply, controller);
        break;
      case 18:
        Objects.requireNonNull(((AppInstallAdMapperAdapter) this).mapper);
        reply.writeNoException();
        // Codes 18 and 20 check the mapper but still reply with a null parcelable, while 19 and 21
        // reply null without checking.
        ParcelUtils.writeParcelable(reply, null);
        break;
      case 19:
        reply.writeNoException();
        ParcelUtils.writeParcelable(reply, null);
        break;
      case 20:
        Objects.requireNonNull(((AppInstallAdMapperAdapter) this).mapper);
        reply.writeNoException();
        ParcelUtils.writeParcelable(reply, null);
        break;
      case 21:
        reply.writeNoException();
        ParcelUtils.writeParcelable(reply, null);
        break;
      case 22:
        // Three binders are read in order, the view first and then two maps, so the sender must
        // write them in that order.
        ObjectWrapper wrapper4 = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
        ObjectWrapper wrapper5 = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
        ObjectWrapper wrapper6 = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
        AppInstallAdMapperAdapter adapter = (AppInstallAdMapperAdapter) this;
        // The maps are cast to HashMap, so any other map type fails with ClassCastException.
        HashMap viewsMap = (HashMap) ObjectWrapperHolder.unwrap(wrapper5);
        HashMap otherViewsMap = (HashMap) ObjectWrapperHolder.unwrap(wrapper6);
        AppInstallAdMapper mapper3 = adapter.mapper;
        View view3 = (View) ObjectWrapperHolder.unwrap(wrapper4);
        Objects.requireNonNull(mapper3);
        reply.writeNoException();
        break;
      default:
        return false;
    }
    return true;
  }
}
