/*
 * Gson target for a "more apps" listing: an icon URL and a list of promoted apps, each with an app
 * id, icon and name. Both classes compare and hash by value over every field, null-safely through
 * Intrinsics.areEqual. AdAppsModel reuses the item class under a different JSON key.
 */
package app.promo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MoreAppsModel {
    @SerializedName(value = "iconUrl")
    public String iconUrl;

    @SerializedName(value = "promoAds")
    public List<MoreAppsItem> promoAds;

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MoreAppsModel) {
                MoreAppsModel moreAppsModel = (MoreAppsModel) obj;
                return Intrinsics.areEqual(iconUrl, moreAppsModel.iconUrl) &&
                        Intrinsics.areEqual(promoAds, moreAppsModel.promoAds);
            }
            return false;
        }
        return true;
    }

    @Override public int hashCode() {
        String str = iconUrl;
        // Computed as 31 * hash(iconUrl) + hash(promoAds), with each null counted as 0.
        int result = (str != null ? str.hashCode() : 0) * 31;
        List<MoreAppsItem> list = promoAds;
        return result + (list != null ? list.hashCode() : 0);
    }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MoreAppsModel(iconUrl=");
        sb.append(iconUrl);
        sb.append(", list=");
        sb.append(promoAds);
        sb.append(")");
        return sb.toString();
    }

    /**
     * One promoted app; any field absent from the JSON stays null.
     */
    public static final class MoreAppsItem {
        @SerializedName(value = "appId")
        public String appId;

        @SerializedName(value = "icon")
        public String icon;

        @SerializedName(value = "name")
        public String name;

        public final String getIcon() {
            return icon;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof MoreAppsItem) {
                    MoreAppsItem moreAppsItem = (MoreAppsItem) obj;
                    // All three fields must match, checked in the order name, icon, appId; an
                    // entry differing only in appId is unequal.
                    return Intrinsics.areEqual(name, moreAppsItem.name) &&
                            Intrinsics.areEqual(icon, moreAppsItem.icon) &&
                            Intrinsics.areEqual(appId, moreAppsItem.appId);
                }
                return false;
            }
            return true;
        }

        @Override public int hashCode() {
            String str = name;
            // Folds the fields as ((hash(name) * 31) + hash(icon)) * 31 + hash(appId); for
            // example, name "a" with the others null gives 97 * 31 * 31 = 93217.
            int result = (str != null ? str.hashCode() : 0) * 31;
            String str2 = icon;
            result = (result + (str2 != null ? str2.hashCode() : 0)) * 31;
            String str3 = appId;
            return result + (str3 != null ? str3.hashCode() : 0);
        }

        @Override public String toString() {
            StringBuilder sb = new StringBuilder();
            // Labelled "PromoAds" rather than the class name.
            sb.append("PromoAds(name=");
            sb.append(name);
            sb.append(", icon=");
            sb.append(icon);
            sb.append(", appId=");
            sb.append(appId);
            sb.append(")");
            return sb.toString();
        }
    }
}
