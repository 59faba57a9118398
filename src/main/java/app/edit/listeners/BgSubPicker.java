package app.edit.listeners;

import com.telrania.babytotsie.edit.EditActivity;

/**
 * Hands the edit screen to the taps on the backgrounds of a category.
 */
public final class BgSubPicker implements app.editor.adapter.BgSubCategoryAdapter.OnSubCategorySelectListener {
    /**
     * Held as a strong reference for as long as this listener lives.
     */
    public final EditActivity activity;

    public BgSubPicker(EditActivity activity) {
        this.activity = activity;
    }
}
