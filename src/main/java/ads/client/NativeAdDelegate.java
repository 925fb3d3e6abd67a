/*
 * Remote-callable accessors for a native ad's text, image, rating, video and media assets. Any
 * call may fail with RemoteException, so callers handle each asset on its own.
 */
package ads.client;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

import wrapper.ObjectWrapper;

public interface NativeAdDelegate extends IInterface {
  String getHeadline() throws RemoteException;

  /**
   * Returns a raw list; NativeAdImpl uses only the IBinder entries as images.
   */
  List getImages() throws RemoteException;

  NativeAdImage getLogo() throws RemoteException;

  String getBody() throws RemoteException;

  String getCallToAction() throws RemoteException;

  /**
   * NativeAdImpl treats -1.0 as no rating.
   */
  double getStarRating() throws RemoteException;

  String getStore() throws RemoteException;

  String getPrice() throws RemoteException;

  VideoControllerInterface getVideoController() throws RemoteException;

  ObjectWrapper getUnderlyingObject() throws RemoteException;

  MediaContent getMediaContent() throws RemoteException;
}
