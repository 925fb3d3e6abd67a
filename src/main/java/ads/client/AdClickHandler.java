/*
 * Contract for a callback run when an ad click is received.
 */
package ads.client;

public interface AdClickHandler {
  void onAdClicked();
}
