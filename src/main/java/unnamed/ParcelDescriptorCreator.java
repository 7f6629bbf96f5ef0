/*
 * Rebuilds a DescriptorParcel from a SafeParcel-encoded Parcel. It reads the object header to get
 * the end position, then reads field headers until it reaches that position, dispatching on each
 * field id. Fields may arrive in any order or be left out, and a later duplicate overwrites an
 * earlier one.
 */
package unnamed;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelDescriptorCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These defaults stand when a field is absent: 0 for the number, false for each flag and
        // null for the descriptor.
        long number = 0;
        boolean firstFlag = false;
        boolean secondFlag = false;
        boolean thirdFlag = false;
        ParcelFileDescriptor parcelFileDescriptor = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits, which are the field id. The full header is
            // still passed on so each reader can find the field's size.
            switch ((char) readInt) {
                case 2:
                    parcelFileDescriptor = SafeParcelReader.createParcelable(parcel, readInt, ParcelFileDescriptor.CREATOR);
                    break;
                case 3:
                    firstFlag = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 4:
                    secondFlag = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 5:
                    number = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 6:
                    thirdFlag = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                default:
                    // Unknown ids are skipped, so a parcel with extra fields still decodes.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Throws when reading did not stop exactly at the end position from the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The argument order is not the field id order: the number from id 5 comes before the flag
        // from id 6.
        return new DescriptorParcel(parcelFileDescriptor, firstFlag, secondFlag, number, thirdFlag);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new DescriptorParcel[size];
    }
}
