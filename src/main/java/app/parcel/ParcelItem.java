/*
 * Holds a timestamp, title, path and selection flag for one item and flattens it into a Parcel.
 * writeToParcel writes timestamp, title and path in that order, and the Parcel constructor reads
 * them back in the same order, so the two must change together.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelItem implements Parcelable {
    public static final Parcelable.Creator<ParcelItem> CREATOR = new ParcelCreator();
    public long timestamp;
    public String title;
    public String path;
    public boolean selected;

    public ParcelItem(long timestamp, String title, String path, boolean isSelected) {
        this.timestamp = timestamp;
        this.title = title;
        this.path = path;
        this.selected = isSelected;

    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.timestamp);
        parcel.writeString(this.title);
        parcel.writeString(this.path);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; the creator argument is not used, and
     * ParcelCreator passes null for it.
     */
    public ParcelItem(Parcel in, ParcelCreator creator) {
        this.timestamp = in.readLong();
        this.title = in.readString();
        this.path = in.readString();

    }

}
