/*
 * Ties a seek bar to the opacity of the cached bokeh image view, and ignores touch start and stop
 * events.
 */
package app.effects.actions;

import android.widget.ImageView;
import android.widget.SeekBar;

import com.telrania.babytotsie.effects.EffectsActivity;

import app.view.ids.ViewIds;

public final class BokehSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final EffectsActivity activity;

    public BokehSeekBarListener(EffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ImageView bokehImage = (ImageView) this.activity.findCachedView(ViewIds.image_bokeh_bitmap);
        // Progress becomes the alpha unscaled, and setImageAlpha takes 0 (transparent) to 255
        // (opaque), so progress 128 shows the bokeh layer about half opaque.
        bokehImage.setImageAlpha(progress);
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
