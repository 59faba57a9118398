package app.edit.listeners;

import com.telrania.babytotsie.edit.EditActivity;

/**
 * Hands the edit screen to the taps on the local stickers list.
 */
public final class StickerPicker implements app.editor.adapter.StickerAdapter.OnStickerSelectListener {
    /**
     * Also read by StickerPanelLayoutListener to find and slide the sticker panel.
     */
    public final EditActivity activity;

    public StickerPicker(EditActivity activity) {
        this.activity = activity;
    }
}
