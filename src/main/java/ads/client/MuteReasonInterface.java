/*
 * Binder interface that returns the text of a reason for muting an ad.
 */
package ads.client;

import android.os.IInterface;

public interface MuteReasonInterface extends IInterface {
  String getReasonText();
}
