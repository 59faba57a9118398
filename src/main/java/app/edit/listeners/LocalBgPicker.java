package app.edit.listeners;

import com.telrania.babytotsie.edit.EditActivity;

/**
 * Hands the edit screen to the taps on the local backgrounds list.
 */
public final class LocalBgPicker implements app.editor.adapter.LocalBgAdapter.OnLocalBgSelectListener {
    public final EditActivity activity;

    /**
     * Held as a strong reference for as long as this listener lives.
     */
    public LocalBgPicker(EditActivity activity) {
        this.activity = activity;
    }
}
