/*
 * Adapts a remote native ad delegate into the local native-ad type. Images and logo are turned
 * into adapters once, at construction, while the underlying object and star rating are fetched
 * from the delegate on each call. Each remote read has its own try block, so a failure is logged
 * and loses only that asset while the others still load.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import app.resources.Logger;

import java.util.ArrayList;
import java.util.List;

import ads.client.VideoController;

public final class NativeAdImpl extends com.google.android.gms.ads.formats.b_2 {
  public final NativeAdDelegate ad;
  public final VideoController videoController;
  /**
   * Filled by the constructor; it stays empty when the delegate has no images or the fetch fails.
   */
  public final List<com.google.android.gms.ads.formats.a_2.b_2> images = new ArrayList<>();
  public final NativeAdImageAdapter logo;

  public NativeAdImpl(NativeAdDelegate ad) {
    this.videoController = new VideoController();
    this.ad = ad;
    // Stays null, and so does logo, when there is no logo or its fetch fails.
    NativeAdImageAdapter adapter = null;
    try {
      List images = ad.getImages();
      if (images != null) {
        for (Object obj : images) {
          NativeAdImage adapterDelegate;
          if (obj instanceof IBinder) {
            IBinder binder = (IBinder) obj;
            if (binder != null) {
              // A binder in the same process yields the local implementation directly; otherwise
              // calls go through a proxy.
              IInterface queriedInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
              if (queriedInterface instanceof NativeAdImage) {
                adapterDelegate = (NativeAdImage) queriedInterface;
              } else {
                adapterDelegate = new NativeAdImageProxy(binder);
              }
            } else {
              adapterDelegate = null;
            }
          } else {
            // Entries that are not binders are dropped without error.
            adapterDelegate = null;
          }
          if (adapterDelegate != null) {
            this.images.add(new NativeAdImageAdapter(adapterDelegate));
          }
        }
      }
    } catch (RemoteException e) {
      Logger.error("", e);
    }
    try {
      NativeAdImage logoDelegate = this.ad.getLogo();
      if (logoDelegate != null) {
        adapter = new NativeAdImageAdapter(logoDelegate);
      }
    } catch (RemoteException e) {
      Logger.error("", e);
    }
    this.logo = adapter;
    try {
      if (this.ad.getMediaContent() != null) {
        new MediaContentAdapter(this.ad.getMediaContent());
      }
    } catch (RemoteException e) {
      Logger.error("", e);
    }
  }


  @Override
  public final Object a() {
    try {
      return this.ad.getUnderlyingObject();
    } catch (RemoteException e) {
      Logger.error("", e);
      return null;
    }
  }

  @Override
  public final Double b() {
    try {
      double starRating = this.ad.getStarRating();
      // -1.0 marks a missing rating: a delegate returning -1.0 gives null, while 4.5 gives 4.5.
      return starRating == -1.0d ? null : Double.valueOf(starRating);
    } catch (RemoteException e) {
      Logger.error("", e);
      return null;
    }
  }
}
