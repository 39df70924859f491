package cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.mlkit.vision.common.internal.VisionImageMetadataParcel;

import app.core2.y9;

/**
 * Reads a VisionImageMetadataParcel field by field, so the fields may arrive in any order.
 */
public final class VisionImageMetadataCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // end marks where this object's data stops; the loop never reads past it.
        int end = y9.u(parcel);
        long fourth = 0;
        int first = 0;
        int second = 0;
        int third = 0;
        int fifth = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header carry the field id. Fields that never arrive stay 0,
            // and field 4 is a long.
            switch ((char) header) {
                case 1:
                    first = y9.o(parcel, header);
                    break;
                case 2:
                    second = y9.o(parcel, header);
                    break;
                case 3:
                    third = y9.o(parcel, header);
                    break;
                case 4:
                    fourth = y9.p(parcel, header);
                    break;
                case 5:
                    fifth = y9.o(parcel, header);
                    break;
                default:
                    // Unknown field ids are skipped, so extra fields do not break reading.
                    y9.s(parcel, header);
                    break;
            }
        }
        y9.j(parcel, end);
        return new VisionImageMetadataParcel(first, second, third, fourth, fifth);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new VisionImageMetadataParcel[size];
    }
}
