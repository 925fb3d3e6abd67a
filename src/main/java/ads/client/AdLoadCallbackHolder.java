/*
 * Keeps one load-callback listener, fixed at construction, on top of the shared callback base.
 */
package ads.client;

public final class AdLoadCallbackHolder extends AdLoadCallbackBase {
  public final com.google.android.gms.ads.formats.d_2.a_2 listener;

  public AdLoadCallbackHolder(com.google.android.gms.ads.formats.d_2.a_2 listener) {
    this.listener = listener;
  }
}
