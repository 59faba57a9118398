package app.edit.listeners;

import com.telrania.babytotsie.edit.EditActivity;

/**
 * Hands the edit screen to the taps on the background categories list.
 */
public final class CategoryPicker implements app.editor.adapter.BgCategoryAdapter.OnCategorySelectListener {
    /**
     * Held as a strong reference for as long as this listener lives.
     */
    public final EditActivity activity;

    public CategoryPicker(EditActivity activity) {
        this.activity = activity;
    }
}
