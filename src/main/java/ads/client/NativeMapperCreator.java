/*
 * Decodes an AdRequestStringPair from a safe-parcel stream, where field 2 holds an ad request and
 * field 3 a string, and skips unknown fields.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class NativeMapperCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int validateObjectHeader = SafeParcelReader.readHeader(parcel);
    String nativeMap = null;
    AdRequestParcel nativeAdRequest = null;
    // Reads fields until the position reaches the end offset from readHeader, and a field that
    // never appears stays null.
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = parcel.readInt();
      switch (0xFFFF & readHeader) {
        case 2:
          nativeAdRequest = SafeParcelReader.readParcelable(parcel, readHeader, AdRequestParcel.CREATOR);
          break;
        case 3:
          nativeMap = SafeParcelReader.readString(parcel, readHeader);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, readHeader);
          break;
      }
    }
    SafeParcelReader.finishObject(parcel, validateObjectHeader);
    // The request always comes first in the constructor, whatever order the fields had in the
    // parcel.
    return new AdRequestStringPair(nativeAdRequest, nativeMap);
  }

  @Override
  public final Object[] newArray(int i) {
    return new AdRequestStringPair[i];
  }
}
