// Stand-in for Google Mobile Ads (an ad service that isn't served): initialisation only records the
// app id.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static String appId;

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
    }
}
