/*
 * Applies a new colour threshold on the erase screen only when the user lets go of the seek bar;
 * progress changes during a drag are ignored. In modes 3 and 4 the threshold is stored. If a magic
 * erase has already been applied, the erase is then run again: mode 4 starts a fresh magic erase,
 * and mode 3 makes transparent the colour at the stored magic point.
 */
package app.erase;

import android.graphics.Color;
import android.widget.SeekBar;

import com.telrania.babytotsie.erase.EraseCropActivity;

public class EraseThresholdListener
        implements SeekBar.OnSeekBarChangeListener {

    public final EraseCropActivity activity;

    public EraseThresholdListener(final EraseCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(
            final SeekBar bar,
            final int progress,
            final boolean fromUser) {

        // nothing
    }

    @Override
    public void onStartTrackingTouch(final SeekBar bar) {
        // nothing
    }

    @Override
    public void onStopTrackingTouch(final SeekBar bar) {
        // modes 3 and 4 re-apply the colour-based erase with the new threshold
        if ((EraseCropActivity.getMode(activity) == 3) || (EraseCropActivity.getMode(activity) == 4)) {
            // In any other mode, releasing the bar leaves the threshold as it was.
            EraseCropActivity.setThreshold(activity, bar.getProgress());
            // Until a magic erase has been applied there is no point to re-run from, so only the
            // threshold is kept.
            if (!EraseCropActivity.isMagicApplied(activity)) {
                return;
            }
            if (EraseCropActivity.getMode(activity) == 4) {
                // The replace flag is set before the erase starts, so that the new run takes the
                // place of the last magic erase.
                EraseCropActivity.setReplaceLastMagic(activity, true);
                EraseCropActivity.startMagicErase(activity);
            } else if (EraseCropActivity.getMode(activity) == 3) {
                // The pixel at the stored magic point is read before replaceColor runs, so every
                // pixel of that colour in the edit bitmap becomes transparent.
                activity.replaceColor(
                        EraseCropActivity.getEditBitmap(activity),
                        EraseCropActivity.getEditBitmap(activity).getPixel(
                                EraseCropActivity.getMagicX(activity), EraseCropActivity.getMagicY(activity)),
                        Color.TRANSPARENT
                );
            }
        }
    }
}
