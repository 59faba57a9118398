/*
 * Applies the seek bar to the vignette filter of the filters screen. On each change the activity's
 * filter loader is replaced with one built around the vignette filter. That filter is set on the
 * GPU image, the level is set from the progress, and a render is requested.
 */
package app.filters;

import android.widget.SeekBar;

import com.telrania.babytotsie.filters.FiltersActivity;

import app.filter.ImageFilterLoader;

public class VignetteSeekListener
        implements SeekBar.OnSeekBarChangeListener {

    public final FiltersActivity activity;

    public VignetteSeekListener(final FiltersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(
            final SeekBar bar,
            final int progress,
            final boolean fromUser) {

        try {
            // A new loader is built on every change, so the activity's loader always points at the
            // vignette filter after a move here.
            FiltersActivity.setImageFilterLoader(activity, new ImageFilterLoader(FiltersActivity.getVignetteFilter(activity)));
            FiltersActivity.getGpuImage(activity).setFilter(FiltersActivity.getVignetteFilter(activity));
            // Levels above 70 are capped at 70: progress 90 gives 70 and progress 40 stays 40.
            FiltersActivity.getImageFilterLoader(activity).setLevel(progress > 70 ? 70 : progress);
            FiltersActivity.getGpuImage(activity).requestRender();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStartTrackingTouch(final SeekBar bar) {
        // nothing
    }

    @Override
    public void onStopTrackingTouch(final SeekBar bar) {
        // nothing
    }
}
