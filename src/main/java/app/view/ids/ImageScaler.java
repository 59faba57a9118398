package app.view.ids;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import d.j.a.E;
import d.j.a.J;
import d.j.a.K;

public class ImageScaler {

    /**
     * Loads the uri into the view with the center-inside option.
     */
    public void centerInside(Context context, ImageView imageView, Uri uri) {
        K creator = E.a().a(uri);
        creator.e = true;
        J.a_2 data = creator.c;
        // This mode and centerCrop exclude each other. The check throws before the flag is set, so
        // the request is left unchanged.
        if (data.f) {
            throw new IllegalStateException("Center inside can not be used after calling centerCrop");
        }
        data.h = true;
        creator.a(imageView, null);
    }

    public void centerCrop(Context context, ImageView imageView, Uri uri) {
        K creator = E.a().a(uri);
        creator.e = true;
        J.a_2 data = creator.c;
        // This is the mirror of the check in centerInside. A request that already has
        // center-inside cannot switch to crop.
        if (data.h) {
            throw new IllegalStateException("Center crop can not be used after calling centerInside");
        }
        data.f = true;
        // 17 is Gravity.CENTER
        data.g = 17;
        creator.a(imageView, null);

    }
}
