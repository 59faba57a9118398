/*
 * Rebuilds ParcelItem objects from a Parcel and allocates ParcelItem arrays, serving as the
 * creator behind ParcelItem.CREATOR.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {

    public Object createFromParcel(Parcel in) {
        return new ParcelItem(in, null);
    }

    public Object[] newArray(int size) {
        return new ParcelItem[size];
    }
}
