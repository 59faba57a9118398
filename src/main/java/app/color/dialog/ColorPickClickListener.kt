/*
 * On the OK click, reads the picker view's selected color, sets it as the selected text sticker's
 * text color and redraws the sticker view so the change appears.
 */
package app.color.dialog

import android.content.DialogInterface
import app.edit.listeners.ColorSelectionHandler
import app.sticker2.TextSticker

class ColorPickClickListener(private val picker: ColorPickerDialogBuilder, private val listener: ColorListener) : DialogInterface.OnClickListener {


    override fun onClick(dialog: DialogInterface?, which: Int) {
        picker.run {
            val color = colorPickerView.selectedColor
            val allColors = colorPickerView.allColors

            // The listener must be a ColorSelectionHandler, because the sticker view is reached
            // through its menu; any other type throws ClassCastException.
            val handler = listener as ColorSelectionHandler
            // applies the picked color to the selected text sticker, if any
            if (handler.textStickerMenu.editActivity.stickerView.currentSticker is TextSticker) {
                val sticker = handler.textStickerMenu.editActivity.stickerView.currentSticker as TextSticker
                sticker.setTextColor(color)
                handler.textStickerMenu.editActivity.stickerView.invalidate()
            }
        }
    }
}
