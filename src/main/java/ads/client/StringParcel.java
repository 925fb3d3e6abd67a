/*
 * Safe-parcelable wrapper around one string, which it writes as field 15 of a safe-parcel object;
 * StringParcelCreator reads it back.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelWriter;
import safeparcel.SafeParcelable;

public final class StringParcel extends SafeParcelable {
  public static final Parcelable.Creator<StringParcel> CREATOR = new StringParcelCreator();

  public final String value;

  public StringParcel() {
    // Always throws a NullPointerException, so instances have to come from the string constructor.
    throw null;
  }

  public StringParcel(String valueFromQuery) {
    this.value = valueFromQuery;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    int header = SafeParcelWriter.beginObjectHeader(parcel, 20293);
    SafeParcelWriter.writeString(parcel, 15, this.value, false);
    SafeParcelWriter.finishObjectHeader(parcel, header);
  }
}
