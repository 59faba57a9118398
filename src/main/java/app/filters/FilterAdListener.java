/*
 * When the ad is closed, renders the GPU image with its current filter into a bitmap. That bitmap
 * goes to the activity's image saver, with the activity as the context.
 */
package app.filters;

import com.telrania.babytotsie.filters.FiltersActivity;

import com.google.android.gms.ads.AdListener;

public class FilterAdListener extends AdListener {
    public final FiltersActivity activity;

    @Override
    public void onAdClosed() {
        FiltersActivity.getImageSaver(activity).saveImage(FiltersActivity.getGpuImage(activity).getBitmapWithFilterApplied(),activity);
    }

    public FilterAdListener(FiltersActivity activity) {
        this.activity = activity;

    }
}
