package app.core.main.edit;

import com.telrania.babytotsie.edit.EditActivity;

/**
 * Hands the edit screen to the taps on the stickers of a category.
 */
public final class StickerPickCallback implements app.sticker.StickerSubCategoryAdapter.SubCategoryListener {
    /**
     * Held as a strong reference for as long as this listener lives.
     */
    public final EditActivity activity;

    public StickerPickCallback(EditActivity activity) {
        this.activity = activity;
    }
}
