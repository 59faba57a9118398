/*
 * Gson target for a sticker listing: an image URL and a list of categories, each an id and an
 * image. Both classes compare and hash by value over both fields, null-safely through
 * Intrinsics.areEqual, so parsed listings can be compared directly or used as map and set keys.
 */
package app.promo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class StickersModel {
    /**
     * Stays null when the JSON has no "imageUrl" key.
     */
    @SerializedName(value = "imageUrl")
    public String imageUrl;

    // The same list may arrive under the "stickers" or "overlays" keys.
    @SerializedName(value = "categories", alternate = { "stickers", "overlays" })
    public List<StickerCategory> categories;

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof StickersModel) {
                StickersModel stickersModel = (StickersModel) obj;
                return Intrinsics.areEqual(imageUrl, stickersModel.imageUrl) &&
                        Intrinsics.areEqual(categories, stickersModel.categories);
            }
            return false;
        }
        return true;
    }

    @Override public int hashCode() {
        String str = imageUrl;
        // Computed as 31 * hash(imageUrl) + hash(categories), with nulls as 0; the list part
        // depends on each category's hashCode.
        int result = (str != null ? str.hashCode() : 0) * 31;
        List<StickerCategory> list = categories;
        return result + (list != null ? list.hashCode() : 0);
    }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("StickersModel(imageUrl=");
        sb.append(imageUrl);
        sb.append(", list=");
        sb.append(categories);
        sb.append(")");
        return sb.toString();
    }

    /**
     * One category entry; fields absent from the JSON stay null.
     */
    public static final class StickerCategory {
        @SerializedName(value = "id")
        public String id;

        @SerializedName(value = "image")
        public String image;

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof StickerCategory) {
                    StickerCategory stickerCategory = (StickerCategory) obj;
                    // Equal only when id and image both match, with null matching null.
                    return Intrinsics.areEqual(id, stickerCategory.id) &&
                            Intrinsics.areEqual(image, stickerCategory.image);
                }
                return false;
            }
            return true;
        }

        @Override public int hashCode() {
            String str = id;
            // Example: id "a" (97) with image null gives 97 * 31 = 3007; swapping the two values
            // gives 97, so field order matters.
            int result = (str != null ? str.hashCode() : 0) * 31;
            String str2 = image;
            return result + (str2 != null ? str2.hashCode() : 0);
        }

        @Override public String toString() {
            StringBuilder sb = new StringBuilder();
            // The id is printed under the label "refCode" and the type as "Categories".
            sb.append("Categories(refCode=");
            sb.append(id);
            sb.append(", image=");
            sb.append(image);
            sb.append(")");
            return sb.toString();
        }
    }
}
