/*
 * Applies the seek bar to the brightness filter of the filters screen. On each change the
 * activity's filter loader is replaced with one built around the brightness filter. That filter is
 * set on the GPU image, the level is set from the progress, and a render is requested.
 */
package app.filters;

import android.widget.SeekBar;

import com.telrania.babytotsie.filters.FiltersActivity;

import app.filter.ImageFilterLoader;

public class BrightnessSeekListener
        implements SeekBar.OnSeekBarChangeListener {

    public final FiltersActivity activity;

    public BrightnessSeekListener(final FiltersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(
            final SeekBar bar,
            final int progress,
            final boolean fromUser) {

        try {
            // A new loader is built on every change, so the activity's loader always points at the
            // brightness filter after a move here.
            FiltersActivity.setImageFilterLoader(activity, new ImageFilterLoader(FiltersActivity.getBrightnessFilter(activity)));
            FiltersActivity.getGpuImage(activity).setFilter(FiltersActivity.getBrightnessFilter(activity));
            // Levels below 20 are raised to 20: progress 5 gives 20 and progress 45 stays 45.
            FiltersActivity.getImageFilterLoader(activity).setLevel(progress < 20 ? 20 : progress);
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
