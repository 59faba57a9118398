/*
 * Gson target for the backgrounds inside one category: an image URL and a list of entries, each an
 * image string and a type. Equality and hashing are by value over both fields of each class,
 * null-safe via Intrinsics.areEqual.
 */
package app.promo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BgSubCategoryModel {
    /**
     * The JSON key is lowercase "imageurl". Gson matches names exactly, so a key spelled
     * "imageUrl" leaves this null.
     */
    @SerializedName(value = "imageurl")
    public String imageUrl;

    @SerializedName(value = "backgrounds")
    public List<BgSubCategoryItem> backgrounds;

    public final String getImageUrl() {
        return imageUrl;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BgSubCategoryModel) {
                BgSubCategoryModel bgSubCategoryModel = (BgSubCategoryModel) obj;
                return Intrinsics.areEqual(imageUrl, bgSubCategoryModel.imageUrl) &&
                        Intrinsics.areEqual(backgrounds, bgSubCategoryModel.backgrounds);
            }
            return false;
        }
        return true;
    }

    @Override public int hashCode() {
        String str = imageUrl;
        // Combined as 31 * hash(imageUrl) + hash(backgrounds), with each null counted as 0.
        int result = (str != null ? str.hashCode() : 0) * 31;
        List<BgSubCategoryItem> list = backgrounds;
        return result + (list != null ? list.hashCode() : 0);
    }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BgSubCategoryModel(imageUrl=");
        sb.append(imageUrl);
        sb.append(", list=");
        sb.append(backgrounds);
        sb.append(")");
        return sb.toString();
    }

    /**
     * One background entry; its fields stay null when the JSON omits "type" or "image".
     */
    public static final class BgSubCategoryItem {
        @SerializedName(value = "type")
        public String type;

        @SerializedName(value = "image")
        public String image;

        public final String getImage() {
            return image;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof BgSubCategoryItem) {
                    BgSubCategoryItem bgSubCategoryItem = (BgSubCategoryItem) obj;
                    // Checks image before type; the order affects only which comparison runs
                    // first.
                    return Intrinsics.areEqual(image, bgSubCategoryItem.image) &&
                            Intrinsics.areEqual(type, bgSubCategoryItem.type);
                }
                return false;
            }
            return true;
        }

        @Override public int hashCode() {
            String str = image;
            // Image weighs first: image "a" (97) with type null gives 97 * 31 = 3007, while type
            // "a" with image null gives 97.
            int result = (str != null ? str.hashCode() : 0) * 31;
            String str2 = type;
            return result + (str2 != null ? str2.hashCode() : 0);
        }

        @Override public String toString() {
            StringBuilder sb = new StringBuilder();
            // Logged under the label "ImageList", not the class name.
            sb.append("ImageList(image=");
            sb.append(image);
            sb.append(", type=");
            sb.append(type);
            sb.append(")");
            return sb.toString();
        }
    }
}
