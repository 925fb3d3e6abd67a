/*
 * Abstract binder stub base for mute-reason implementations, registering the interface descriptor.
 */
package ads.client;

public abstract class MuteReasonStub extends BinderStub implements MuteReasonInterface {
  public static final int DEFAULT_STATE;

  static {
    DEFAULT_STATE = 0;
  }

  protected MuteReasonStub() {
    super("com.google.android.gms.ads.internal.client.IMuteThisAdReason");
  }
}
