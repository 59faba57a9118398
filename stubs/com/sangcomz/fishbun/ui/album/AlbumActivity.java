// Stand-in for an outside album picker library (not served): the album screen. It lists the
// device's images and returns the chosen Uris in the order chosen, at most Fishton's maxCount,
// under "intent_path".
package com.sangcomz.fishbun.ui.album;

import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.sangcomz.fishbun.Fishton;

import java.util.ArrayList;
import java.util.Comparator;

import app.parcel.ParcelItem;
import app.picker.core.ImagePickerActivity;

public class AlbumActivity extends ImagePickerActivity {
    public static final String INTENT_PATH = "intent_path";

    private final Fishton fishton = Fishton.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(fishton.titleActionBar);
        // The images chosen before keep the order in which they were chosen.
        chosen.sort(Comparator.comparingInt(image -> fishton.selectedImages.indexOf(uri(image.timestamp))));
    }

    private static Uri uri(long id) {
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    @Override
    protected boolean isPreselected(long id) {
        return fishton.selectedImages != null && fishton.selectedImages.contains(uri(id));
    }

    @Override
    protected int maxCount() {
        return fishton.maxCount;
    }

    @Override
    protected String limitMessage() {
        return fishton.messageLimitReached;
    }

    @Override
    protected void showThumbnail(ImageView view, ParcelItem image) {
        fishton.imageAdapter.loadImage(this, view, uri(image.timestamp));
    }

    @Override
    protected Intent result(ArrayList<ParcelItem> chosen) {
        ArrayList<Uri> paths = new ArrayList<>();
        for (ParcelItem image : chosen) {
            paths.add(uri(image.timestamp));
        }
        return new Intent().putParcelableArrayListExtra(INTENT_PATH, paths);
    }
}
