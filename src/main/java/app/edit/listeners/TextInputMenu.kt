package app.edit.listeners

import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.sticker2.TextSticker
import com.telrania.babytotsie.edit.EditActivity

/**
 * The dialog in which the text of the current text sticker is typed.
 */
class TextInputMenu(val activity: EditActivity) {

    fun show(): AlertDialog {
        val inputField = EditText(activity)
        // Starts empty when there is no current sticker or it is not a TextSticker.
        inputField.setText((activity.stickerView.currentSticker as? TextSticker)?.text)
        // The returned dialog is already showing.
        return AlertDialog.Builder(activity)
            .setTitle("Edit text")
            .setView(inputField)
            .setPositiveButton("OK", TextInputDialogListener(this, inputField))
            .setNegativeButton("Cancel", null)
            .show()
    }
}
