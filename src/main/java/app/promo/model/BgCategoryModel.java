/*
 * Gson target for a background-category listing: an image URL and a list of id/name categories.
 * Both classes compare and hash by value over all their fields, null-safely through
 * Intrinsics.areEqual, so parsed results can be compared or used as set and map keys. The item
 * also has setters for building entries in code.
 */
package app.promo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BgCategoryModel {
    @SerializedName(value = "imageUrl")
    public String imageUrl;

    @SerializedName(value = "categories")
    public List<BgCategoryItem> categories;

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BgCategoryModel) {
                BgCategoryModel bgCategoryModel = (BgCategoryModel) obj;
                return Intrinsics.areEqual(imageUrl, bgCategoryModel.imageUrl) &&
                        Intrinsics.areEqual(categories, bgCategoryModel.categories);
            }
            return false;
        }
        return true;
    }

    @Override public int hashCode() {
        String str = imageUrl;
        // Computed as 31 * hash(imageUrl) + hash(categories), with null as 0; the list's hash
        // depends on each item's hashCode.
        int result = (str != null ? str.hashCode() : 0) * 31;
        List<BgCategoryItem> list = categories;
        return result + (list != null ? list.hashCode() : 0);
    }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BgCategoryModel(imageUrl=");
        sb.append(imageUrl);
        sb.append(", list=");
        sb.append(categories);
        sb.append(")");
        return sb.toString();
    }

    public static final class BgCategoryItem {
        @SerializedName(value = "id")
        public String id;

        @SerializedName(value = "name")
        public String name;

        public final void setId(String str) {
            id = str;
        }

        public final void setName(String str) {
            name = str;
        }

        /**
         * Compares name, then id; two items with both fields null are equal.
         */
        @Override public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof BgCategoryItem) {
                    BgCategoryItem bgCategoryItem = (BgCategoryItem) other;
                    return Intrinsics.areEqual(name, bgCategoryItem.name) &&
                            Intrinsics.areEqual(id, bgCategoryItem.id);
                }
                return false;
            }
            return true;
        }

        @Override public int hashCode() {
            String str = name;
            // Example: name "a" (hash 97) and id null give 97 * 31 + 0 = 3007.
            int result = (str != null ? str.hashCode() : 0) * 31;
            String str2 = id;
            return result + (str2 != null ? str2.hashCode() : 0);
        }

        @Override public String toString() {
            StringBuilder sb = new StringBuilder();
            // The output labels the type "ImageList" and the id "refCode", so log lines do not
            // match the field names.
            sb.append("ImageList(name=");
            sb.append(name);
            sb.append(", refCode=");
            sb.append(id);
            sb.append(")");
            return sb.toString();
        }
    }
}
