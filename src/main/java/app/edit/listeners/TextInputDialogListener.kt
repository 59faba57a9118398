/*
 * When the dialog button is pressed, sets a new TextSticker on the activity and stores the typed
 * text. Only non-empty text is copied into the current sticker, which the cast requires to be a
 * TextSticker.
 */
package app.edit.listeners

import android.content.DialogInterface
import android.widget.EditText
import app.sticker2.TextSticker

class TextInputDialogListener(
    private val owner: TextInputMenu,
    private val inputField: EditText
) : DialogInterface.OnClickListener {

    override fun onClick(
        dialogInterface: DialogInterface?,
        i: Int
    ) {
        val activity = owner.activity

        activity.setTextSticker(TextSticker(activity))
        activity.setInputText(inputField.text.toString())

        if (activity.inputText!!.length > 0) {

            val textSticker =
                activity.stickerView.currentSticker as TextSticker
            textSticker.text = activity.inputText ?: ""
            textSticker.refresh()
            activity.stickerView.invalidate()
        }
    }
}
