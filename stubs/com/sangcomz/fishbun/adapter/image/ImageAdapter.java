// Stand-in for an outside album picker library (not served): how the album screen loads images.
package com.sangcomz.fishbun.adapter.image;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageAdapter {
    void loadImage(Context context, ImageView target, Uri uri);

    void loadDetailImage(Context context, ImageView target, Uri uri);
}
