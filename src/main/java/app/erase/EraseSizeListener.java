/*
 * Turns every move of the brush-size seek bar into a brush size on the erase screen. The size is
 * stored on the activity, and then the activity updates its brush. Starting and stopping a drag do
 * nothing.
 */
package app.erase;

import android.widget.SeekBar;

import com.telrania.babytotsie.erase.EraseCropActivity;

public class EraseSizeListener
        implements SeekBar.OnSeekBarChangeListener {

    public final EraseCropActivity activity;

    public EraseSizeListener(final EraseCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(
            final SeekBar bar,
            final int progress,
            final boolean fromUser) {

        // Sizes start at 20 rather than 0, so the brush never reaches zero: progress 0 gives 20.0
        // and progress 80 gives 100.0.
        EraseCropActivity.setBrushSize(activity, (float) progress + 20);
        activity.updateBrushSize();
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
