/*
 * Serves a mediation content ad mapper over binder in the same way as the app-install stub: each
 * code reads a mapper field, copies images into NativeAdImageImpl objects and turns the video
 * controller into its binder interface before replying. Codes that only check the mapper reply
 * with nothing or a null parcelable.
 */
package ads.client;

import android.os.Bundle;
import android.os.Parcel;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import mediation.ContentAdMapper;
import ads.client.VideoController;
import wrapper.ObjectWrapper;
import wrapper.ObjectWrapperHolder;

public abstract class NativeContentAdMapperStub extends BinderStub implements AdapterPlugin {
  public NativeContentAdMapperStub() {
    super("com.google.android.gms.ads.internal.mediation.client.INativeContentAdMapper");
  }

  @Override
  public final boolean dispatchTransaction(
      int code, Parcel data, Parcel reply, int flags) {
    // Every case casts this to ContentAdMapperAdapter; codes 1, 17 and 18 are absent and return
    // false through default.
    switch (code) {
      case 2:
        String headline = ((ContentAdMapperAdapter) this).mapper.headline;
        reply.writeNoException();
        reply.writeString(headline);
        break;
      case 3:
        // A null mapper list is written as a null list, not an empty one.
        List<com.google.android.gms.ads.formats.a_2.b_2> mapperImages = ((ContentAdMapperAdapter) this).mapper.images;
        ArrayList<NativeAdImageImpl> images = null;
        if (mapperImages != null) {
          images = new ArrayList<>();
          for (com.google.android.gms.ads.formats.a_2.b_2 mapperImage : mapperImages) {
            images.add(new NativeAdImageImpl(mapperImage.a(), mapperImage.d(), mapperImage.c(), mapperImage.e(), mapperImage.b()));
          }
        }
        reply.writeNoException();
        reply.writeList(images);
        break;
      case 4:
        String string2 = ((ContentAdMapperAdapter) this).mapper.body;
        reply.writeNoException();
        reply.writeString(string2);
        break;
      case 5:
        com.google.android.gms.ads.formats.a_2.b_2 icon = ((ContentAdMapperAdapter) this).mapper.icon;
        // A missing icon is written as a null parcelable.
        NativeAdImageImpl image = icon != null ? new NativeAdImageImpl(icon.a(), icon.d(), icon.c(), icon.e(), icon.b()) : null;
        reply.writeNoException();
        ParcelUtils.writeParcelable(reply, image);
        break;
      case 6:
        String callToAction = ((ContentAdMapperAdapter) this).mapper.callToAction;
        reply.writeNoException();
        reply.writeString(callToAction);
        break;
      case 7:
        // Code 7 sends the advertiser string, where the app-install stub sends a rating.
        String string3 = ((ContentAdMapperAdapter) this).mapper.advertiser;
        reply.writeNoException();
        reply.writeString(string3);
        break;
      case 8:
        // Code 8 only requires a mapper and sends back nothing but the status.
        Objects.requireNonNull(((ContentAdMapperAdapter) this).mapper);
        reply.writeNoException();
        break;
      case 9:
        ObjectWrapper wrapper2 = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
        ContentAdMapper mapper = ((ContentAdMapperAdapter) this).mapper;
        // Unwrapping casts to View, so a wrapper holding another type throws ClassCastException
        // before the reply is written.
        View view = (View) ObjectWrapperHolder.unwrap(wrapper2);
        Objects.requireNonNull(mapper);
        reply.writeNoException();
        break;
      case 10:
        // Code 10 unwraps the view and passes it to the mapper's trackView, the only call into the
        // mapper here.
        ObjectWrapper wrapper = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
        ((ContentAdMapperAdapter) this).mapper.trackView((View) ObjectWrapperHolder.unwrap(wrapper));
        reply.writeNoException();
        break;
      case 11:
        // Booleans are sent as int 1 or 0, so a true overrideImpressionRecording writes 1.
        int overrideImpressionRecording = ((ContentAdMapperAdapter) this).mapper.overrideImpressionRecording ? 1 : 0;
        reply.writeNoException();
        ClassLoader classLoader = ParcelUtils.classLoader;
        reply.writeInt(overrideImpressionRecording);
        break;
      case 12:
        int overrideClickHandling = ((ContentAdMapperAdapter) this).mapper.overrideClickHandling ? 1 : 0;
        reply.writeNoException();
        ClassLoader classLoader2 = ParcelUtils.classLoader;
        reply.writeInt(overrideClickHandling);
        break;
      case 13:
        Bundle extras = ((ContentAdMapperAdapter) this).mapper.extras;
        reply.writeNoException();
        ParcelUtils.writeBundle(reply, extras);
        break;
      case 14:
        ObjectWrapper wrapper3 = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
        ContentAdMapper mapper2 = ((ContentAdMapperAdapter) this).mapper;
        View view2 = (View) ObjectWrapperHolder.unwrap(wrapper3);
        Objects.requireNonNull(mapper2);
        reply.writeNoException();
        break;
      case 15:
        Objects.requireNonNull(((ContentAdMapperAdapter) this).mapper);
        reply.writeNoException();
        // Codes 15 and 20 check the mapper yet reply with a null parcelable, while 19 and 21 reply
        // null without checking.
        ParcelUtils.writeParcelable(reply, null);
        break;
      case 16:
        VideoController videoController = ((ContentAdMapperAdapter) this).mapper.videoController;
        // Without a video controller the reply carries a null parcelable; with one it carries the
        // controller's binder interface.
        VideoControllerInterface controller = videoController != null ? videoController.getControllerInterface() : null;
        reply.writeNoException();
        ParcelUtils.writeParcelable(reply, controller);
        break;
      case 19:
        reply.writeNoException();
        ParcelUtils.writeParcelable(reply, null);
        break;
      case 20:
        Objects.requireNonNull(((ContentAdMapperAdapter) this).mapper);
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
        ObjectWrapper wrapper5 = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
        ObjectWrapper wrapper6 = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
        ObjectWrapper wrapper7 = ObjectWrapper.ObjectWrapperStub.asInterface(data.readStrongBinder());
        ContentAdMapperAdapter adapter = (ContentAdMapperAdapter) this;
        // The maps are cast to HashMap, so any other map type fails with ClassCastException.
        HashMap viewsMap = (HashMap) ObjectWrapperHolder.unwrap(wrapper6);
        HashMap otherViewsMap = (HashMap) ObjectWrapperHolder.unwrap(wrapper7);
        ContentAdMapper mapper3 = adapter.mapper;
        View view3 = (View) ObjectWrapperHolder.unwrap(wrapper5);
        Objects.requireNonNull(mapper3);
        reply.writeNoException();
        break;
      default:
        return false;
    }
    return true;
  }
}
