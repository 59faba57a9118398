/*
 * Gson target for one decoration listing: an image URL and a list of image entries. Fields are
 * final and start as null, so only Gson, writing them by reflection, gives them values; getters
 * expose them. Both classes compare and hash by value, null-safely via Intrinsics.areEqual.
 */
package app.promo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BordersModel {
    /**
     * Holds null when the JSON has no "imageUrl" key, since nothing else assigns it.
     */
    @SerializedName(value = "imageUrl")
    public final String imageUrl = null;

    // The same list may arrive under the "bokeh" or "lighting" keys.
    @SerializedName(value = "borders", alternate = { "bokeh", "lighting" })
    public final List<BordersItem> borders = null;

    public final String getImageUrl() {
        return imageUrl;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BordersModel) {
                BordersModel bordersModel = (BordersModel) obj;
                return Intrinsics.areEqual(imageUrl, bordersModel.imageUrl) &&
                        Intrinsics.areEqual(borders, bordersModel.borders);
            }
            return false;
        }
        return true;
    }

    @Override public int hashCode() {
        String str = imageUrl;
        int result = (str != null ? str.hashCode() : 0) * 31;
        // Computed as 31 * hash(imageUrl) + hash(borders), with null counted as 0.
        List<BordersItem> list = borders;
        return result + (list != null ? list.hashCode() : 0);
    }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BordersModel(imageUrl=");
        sb.append(imageUrl);
        sb.append(", array=");
        sb.append(borders);
        sb.append(")");
        return sb.toString();
    }

    /**
     * An entry carrying only an image string.
     */
    public static final class BordersItem {
        @SerializedName(value = "image")
        public final String image = null;

        public final String getImage() {
            return image;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof BordersItem) {
                    BordersItem bordersItem = (BordersItem) obj;
                    return Intrinsics.areEqual(image, bordersItem.image);
                }
                return false;
            }
            return true;
        }

        /**
         * With one field the hash is just that string's hash, 0 when image is null, matching
         * equals on image alone.
         */
        @Override public int hashCode() {
            String str = image;
            return str != null ? str.hashCode() : 0;
        }

        @Override public String toString() {
            StringBuilder sb = new StringBuilder();
            // Labelled "BordersArray", and the outer toString labels the list "array".
            sb.append("BordersArray(image=");
            sb.append(image);
            sb.append(")");
            return sb.toString();
        }
    }
}
