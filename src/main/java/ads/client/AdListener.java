/*
 * Binder interface that reports a failed ad load by integer error code.
 */
package ads.client;

import android.os.IInterface;

public interface AdListener extends IInterface {
  void onAdFailedToLoad(int errorCode);
}
