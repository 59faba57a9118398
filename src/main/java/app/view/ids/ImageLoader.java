package app.view.ids;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.sangcomz.fishbun.adapter.image.ImageAdapter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class ImageLoader implements ImageAdapter {

    /**
     * Loads the uri into the view with the center-inside option.
     */
    public void loadDetailImage(Context context, ImageView imageView, Uri uri) {
        RequestCreator creator = Picasso.get().load(uri);
        creator.fit();
        // This mode and centerCrop exclude each other.
        creator.centerInside();
        creator.into(imageView, null);
    }

    public void loadImage(Context context, ImageView imageView, Uri uri) {
        RequestCreator creator = Picasso.get().load(uri);
        creator.fit();
        creator.centerCrop();
        creator.into(imageView, null);

    }
}
