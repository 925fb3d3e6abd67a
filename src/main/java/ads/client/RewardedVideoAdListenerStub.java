/*
 * Base stub for rewarded video listener binders, plus a helper that turns a binder into the
 * listener interface.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;

public abstract class RewardedVideoAdListenerStub extends BinderStub implements RewardedVideoAdListener {
  /**
   * Returns null for a null binder, the local object when the binder lives in this process, and
   * otherwise a proxy that forwards calls.
   */
  public static RewardedVideoAdListener asInterface(IBinder binder) {
    if (binder == null) {
      return null;
    }
    IInterface queriedLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.reward.mediation.client.IMediationRewardedVideoAdListener");
    return queriedLocalInterface instanceof RewardedVideoAdListener
        ? (RewardedVideoAdListener)queriedLocalInterface
        : new RewardedVideoAdListenerProxy(binder);
  }

  /**
   * Passes the descriptor that asInterface queries to the base stub.
   */
  protected RewardedVideoAdListenerStub() {
    super("com.google.android.gms.ads.internal.reward.mediation.client.IMediationRewardedVideoAdListener");
  }
}
