/*
 * Gson target for a promo-app block: an icon URL plus a list of app entries that reuses
 * MoreAppsModel's item type, with value-based equals, hashCode and toString over both fields.
 */
package app.promo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AdAppsModel {
    @SerializedName("iconUrl")
    public String iconUrl;

    /**
     * Read from the key "promoAds2", not "promoAds", so this class and MoreAppsModel parse
     * different blocks into the same item type.
     */
    @SerializedName(value = "promoAds2")
    public List<MoreAppsModel.MoreAppsItem> promoAds;

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AdAppsModel) {
                AdAppsModel adAppsModel = (AdAppsModel) obj;
                return Intrinsics.areEqual(iconUrl, adAppsModel.iconUrl) &&
                        Intrinsics.areEqual(promoAds, adAppsModel.promoAds);
            }
            return false;
        }
        return true;
    }

    @Override public int hashCode() {
        String str = iconUrl;
        // Computed as 31 * hash(iconUrl) + hash(promoAds), with a null field counting as 0.
        int result = (str != null ? str.hashCode() : 0) * 31;
        List<MoreAppsModel.MoreAppsItem> list = promoAds;
        return result + (list != null ? list.hashCode() : 0);
    }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AdAppsModel(iconUrl=");
        sb.append(iconUrl);
        sb.append(", list=");
        sb.append(promoAds);
        sb.append(")");
        return sb.toString();
    }
}
