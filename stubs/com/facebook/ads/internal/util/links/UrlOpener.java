// Stand-in for the Audience Network SDK's internals (not served): opens an ad's link in the browser.
package com.facebook.ads.internal.util.links;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class UrlOpener {
    public static void open(UrlOpener opener, Context context, Uri uri, String adId) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException ignored) {
            // Nothing on the device opens links.
        }
    }
}
