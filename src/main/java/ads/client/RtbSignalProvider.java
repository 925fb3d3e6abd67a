/*
 * Prepares inputs for a real-time-bidding adapter. It takes the adapter's own network extras from
 * an ad request, turns a JSON object of server parameters into a Bundle of strings, and decides
 * whether ads may be requested.
 */
package ads.client;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.ads.mediation.rtb.RtbAdapter;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import app.resources.Logger;

public final class RtbSignalProvider extends RtbSignalProviderBase {
  public final RtbAdapter adapter;
  public String pendingServerParams = "";

  public RtbSignalProvider(RtbAdapter rtbAdapter) {
    this.adapter = rtbAdapter;
  }

  public final Bundle getNetworkExtras(AdRequestParcel request) {
    Bundle bundle = request.networkExtras;
    if (bundle != null) {
      // Extras are keyed by the adapter's runtime class name; an adapter of class a.b.Foo reads
      // the bundle stored under "a.b.Foo".
      Bundle bundle2 = bundle.getBundle(this.adapter.getClass().getName());
      if (bundle2 != null) {
        return bundle2;
      }
    }
    // When there are no extras, or none for this adapter, a new empty Bundle is returned, so
    // callers never get null.
    return new Bundle();
  }

  public static Bundle parseServerParameters(String serverParametersString) throws RemoteException {
    try {
      String valueOf = String.valueOf(serverParametersString);
      Logger.info(valueOf.length() != 0 ? "Server parameters: ".concat(valueOf) : new String("Server parameters: "));
      Bundle bundle = new Bundle();
      if (serverParametersString != null) {
        // Each JSON key is copied into the Bundle with its value read through getString, while a
        // null input leaves the Bundle empty.
        JSONObject jSONObject = new JSONObject(serverParametersString);
        bundle = new Bundle();
        Iterator it = jSONObject.keys();
        while (it.hasNext()) {
          String str = (String) it.next();
          bundle.putString(str, jSONObject.getString(str));
        }
      }
      return bundle;
    } catch (JSONException e) {
      Logger.error("", e);
      // Malformed JSON is logged and then reported to the caller as a RemoteException.
      throw new RemoteException();
    }
  }

  public static boolean canRequestAds(AdRequestParcel request) {
    // Test-mode requests are always allowed; for any other request the dynamite-loading flag
    // decides.
    if (!request.testMode) {
      ClientFlags flags = ClientSettings.settings.flags;
      if (!ClientFlags.isDynamiteLoadingEnabled()) {
        return false;
      }
    }
    return true;
  }
}
