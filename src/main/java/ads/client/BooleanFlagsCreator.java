/*
 * Rebuilds a RewardListener from a safe-parcel stream by reading three boolean fields by id and
 * skipping any other field.
 */
package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.SafeParcelReader;

public final class BooleanFlagsCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // readHeader gives the end position of this object, and the loop reads field headers until the
    // parcel position reaches it.
    int validateObjectHeader = SafeParcelReader.readHeader(parcel);
    boolean viewPort = false;
    boolean adClickRewardedVideo = false;
    boolean viewImpression = false;
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = parcel.readInt();
      // The low 16 bits of a field header hold the field id, and ids 2, 3 and 4 map in order to
      // the three constructor booleans; for example, header 0x00010004 masks to 4 and sets the
      // third one.
      switch (65535 & readHeader) {
        case 2:
          viewPort = SafeParcelReader.readBoolean(parcel, readHeader);
          break;
        case 3:
          adClickRewardedVideo = SafeParcelReader.readBoolean(parcel, readHeader);
          break;
        case 4:
          viewImpression = SafeParcelReader.readBoolean(parcel, readHeader);
          break;
        default:
          // Skipping unknown ids keeps decoding going past fields this reader does not know; a
          // field that never appears stays false.
          SafeParcelReader.skipUnknownField(parcel, readHeader);
          break;
      }
    }
    SafeParcelReader.finishObject(parcel, validateObjectHeader);
    return new RewardListener(viewPort, adClickRewardedVideo, viewImpression);
  }

  @Override
  public final Object[] newArray(int i) {
    return new RewardListener[i];
  }
}
