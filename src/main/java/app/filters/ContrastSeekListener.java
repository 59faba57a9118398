/*
 * Applies the seek bar to the contrast filter of the filters screen. On each change the activity's
 * filter loader is replaced with one built around the contrast filter. That filter is set on the
 * GPU image, the level is set from the progress, and a render is requested.
 */
package app.filters;

import android.widget.SeekBar;

import com.telrania.babytotsie.filters.FiltersActivity;

import app.filter.ImageFilterLoader;

public class ContrastSeekListener
        implements SeekBar.OnSeekBarChangeListener {

    public final FiltersActivity activity;

    public ContrastSeekListener(final FiltersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(
            final SeekBar bar,
            final int progress,
            final boolean fromUser) {

        try {

            // A new loader is built on every change, so the activity's loader always points at the
            // contrast filter after a move here.
            FiltersActivity.setImageFilterLoader(activity, new ImageFilterLoader(FiltersActivity.getContrastFilter(activity)));
            FiltersActivity.getGpuImage(activity).setFilter(FiltersActivity.getContrastFilter(activity));
            // Levels below 15 are raised to 15: progress 3 gives 15 and progress 60 stays 60.
            FiltersActivity.getImageFilterLoader(activity).setLevel(progress < 15 ? 15 : progress);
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
