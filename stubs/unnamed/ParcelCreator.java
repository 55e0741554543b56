/*
 * Stand-in for Play services' SafeParcel creators (one class, kind picks the type): kind 26 reads a
 * FourStringParcelable, fields 1 to 4 inside the block that CameraUtils.writeStart opens.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    private static int size(Parcel parcel, int header) {
        return (header & -65536) == -65536 ? parcel.readInt() : header >>> 16;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        if (kind != 26) {
            throw new IllegalStateException("Unknown parcel kind " + kind);
        }
        String[] texts = new String[5];
        // The block's own field id goes unchecked and overreading its end passes silently; Play
        // services' reader throws a parse exception for either.
        int end = size(parcel, parcel.readInt()) + parcel.dataPosition();
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int length = size(parcel, header);
            int field = header & 65535;
            if (field >= 1 && field <= 4) {
                int start = parcel.dataPosition();
                texts[field] = parcel.readString();
                parcel.setDataPosition(start + length);
            } else {
                parcel.setDataPosition(parcel.dataPosition() + length);
            }
        }
        return new FourStringParcelable(texts[1], texts[2], texts[3], texts[4]);
    }

    @Override
    public Object[] newArray(int size) {
        return new FourStringParcelable[size];
    }
}
