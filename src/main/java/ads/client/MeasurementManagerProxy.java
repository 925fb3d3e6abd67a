/*
 * Client-side binder proxy for the measurement manager interface. registerListener writes the
 * wrapped context and then the listener into a parcel and sends them as transaction code 2.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import wrapper.ObjectWrapper;

public final class MeasurementManagerProxy extends BinderProxy implements MeasurementManager {
   public MeasurementManagerProxy(IBinder iBinder) {
      super(iBinder, "com.google.android.gms.ads.measurement.IMeasurementManager", 0);
   }

   @Override
   public final void registerListener(ObjectWrapper contextWrapper, MeasurementListener listener) {
      Parcel data = this.obtainParcel();
      ParcelUtils.writeValue(data, contextWrapper);
      ParcelUtils.writeValue(data, listener);
      // Uses transact rather than transactForResult, so no reply is read back.
      this.transact(2, data);
   }
}
