/*
 * Applies the seek bar to the saturation filter of the filters screen. On each change the
 * activity's filter loader is replaced with one built around the saturation filter, and that
 * filter is set on the GPU image. The raw progress goes to the loader's value listener, and a
 * render is requested.
 */
package app.filters;

import android.widget.SeekBar;

import com.telrania.babytotsie.filters.FiltersActivity;

import app.filter.ImageFilterLoader;

public class SaturationSeekListener
        implements SeekBar.OnSeekBarChangeListener {

    public final FiltersActivity activity;

    public SaturationSeekListener(final FiltersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(
            final SeekBar bar,
            final int progress,
            final boolean fromUser) {

        try {
            // A new loader is built on every change, so the activity's loader always points at the
            // saturation filter after a move here.
            FiltersActivity.setImageFilterLoader(activity, new ImageFilterLoader(FiltersActivity.getSaturationFilter(activity)));
            FiltersActivity.getGpuImage(activity).setFilter(FiltersActivity.getSaturationFilter(activity));
            // Unlike the other filter bars, this one goes through the loader's listener and
            // applies no bound: the progress reaches it as it is.
            ImageFilterLoader.ValueListener listener = FiltersActivity.getImageFilterLoader(activity).listener;
            // With no listener set, the value is dropped, but a render is still requested.
            if (listener != null) {
                listener.onValueChanged(progress);
            }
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
