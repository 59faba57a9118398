package app.core.main.edit;

import com.telrania.babytotsie.edit.EditActivity;

/**
 * Hands the edit screen to the taps on the sticker categories.
 */
public final class StickerCategoryCallback implements app.sticker.StickerCategoryAdapter.StickerSelectListener {
    /**
     * Held as a strong reference for as long as this listener lives.
     */
    public final EditActivity activity;

    public StickerCategoryCallback(EditActivity activity) {
        this.activity = activity;
    }
}
