/*
 * Turns every move of the brush-offset seek bar into an offset on the erase screen. Each progress
 * change, whether made by the user or by code, is stored on the activity, and then the activity
 * updates its brush offset. Starting and stopping a drag do nothing.
 */
package app.erase;

import android.widget.SeekBar;

import com.telrania.babytotsie.erase.EraseCropActivity;

public class EraseOffsetListener
        implements SeekBar.OnSeekBarChangeListener {

    public final EraseCropActivity activity;

    public EraseOffsetListener(final EraseCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(
            final SeekBar bar,
            final int progress,
            final boolean fromUser) {

        // The offset is stored before updateBrushOffset is called, so the update runs with the new
        // value in place. The progress passes through unchanged: a bar at 35 sets an offset of 35.
        EraseCropActivity.setOffset(activity, progress);
        activity.updateBrushOffset();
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
