package app.edit.listeners;

import android.view.View;
import android.view.ViewTreeObserver;

import com.telrania.babytotsie.edit.EditActivity;

import app.view.ids.ViewIds;

/**
 * Before the remote sticker panel is first drawn, puts it just below its place and slides it up.
 */
public final class StickerPanelLayoutListener implements ViewTreeObserver.OnPreDrawListener {
    public final StickerPicker picker;

    public StickerPanelLayoutListener(StickerPicker picker) {
        this.picker = picker;
    }

    @Override
    public boolean onPreDraw() {
        View panel = picker.activity.findCachedViewById(ViewIds.ll_sticker);
        // Removed on the first pass so the slide runs once, not on every redraw.
        panel.getViewTreeObserver().removeOnPreDrawListener(this);
        // The height is known by pre-draw, so this moves the panel fully below its place.
        panel.setTranslationY(panel.getHeight());
        EditActivity.slideUpStickerPanel(picker.activity);
        // Returning true lets this frame draw.
        return true;
    }
}
