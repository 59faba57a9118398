// Stand-in for an outside album picker library (not served): the album picker's settings, which the
// caller fills before it opens AlbumActivity.
package com.sangcomz.fishbun;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.sangcomz.fishbun.adapter.image.ImageAdapter;

import java.util.ArrayList;

public final class Fishton {
    public static Fishton instance;

    public ImageAdapter imageAdapter;
    public int maxCount;
    public ArrayList<Uri> selectedImages;
    public int photoSpanCount;
    public int albumPortraitSpanCount;
    public int albumLandscapeSpanCount;
    public boolean isAutomaticClose;
    public boolean isButton;
    public int colorActionBar;
    public int colorStatusBar;
    public boolean isStatusBarLight;
    public int albumThumbnailSize;
    public String messageNothingSelected;
    public String messageLimitReached;
    public String titleAlbumAllView;
    public String titleActionBar;
    public Drawable drawableHomeAsUpIndicator;
    public Drawable drawableOkButton;
    public String strTextMenu;
    public int colorTextMenu;

    public static Fishton getInstance() {
        if (instance == null) {
            instance = new Fishton();
            instance.refresh();
        }
        return instance;
    }

    /** Puts every setting back to its default. */
    public void refresh() {
        imageAdapter = null;
        maxCount = 10;
        selectedImages = new ArrayList<>();
        photoSpanCount = 4;
        albumPortraitSpanCount = 1;
        albumLandscapeSpanCount = 2;
        isAutomaticClose = false;
        isButton = false;
        colorActionBar = 0xFF3F51B5;
        colorStatusBar = 0xFF303F9F;
        isStatusBarLight = false;
        albumThumbnailSize = Integer.MAX_VALUE;
        messageNothingSelected = null;
        messageLimitReached = null;
        titleAlbumAllView = null;
        titleActionBar = null;
        drawableHomeAsUpIndicator = null;
        drawableOkButton = null;
        strTextMenu = null;
        colorTextMenu = Integer.MAX_VALUE;
    }
}
