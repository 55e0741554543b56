/*
 * Parcelable holding four strings. writeToParcel writes them as numbered fields 1 to 4 inside one
 * delimited block, and CREATOR (ParcelCreator(26)) builds instances on the reading side.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class FourStringParcelable extends AbstractParcelable {
    public static final Parcelable.Creator<FourStringParcelable> CREATOR = new ParcelCreator(26);
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final String fourthText;

    public FourStringParcelable(String firstText, String secondText, String thirdText, String fourthText) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned by writeStart must be passed to writeEnd to close the block. The
        // reader must use the same field numbers, 1 to 4.
        int start = CameraUtils.writeStart(parcel, 20293);
        CameraUtils.writeString(parcel, 1, this.firstText);
        CameraUtils.writeString(parcel, 2, this.secondText);
        CameraUtils.writeString(parcel, 3, this.thirdText);
        CameraUtils.writeString(parcel, 4, this.fourthText);
        CameraUtils.writeEnd(parcel, start);
    }
}
