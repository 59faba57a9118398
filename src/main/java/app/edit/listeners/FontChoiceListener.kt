/*
 * Applies a font chosen from a dialog to the current TextSticker, but only while the activity's
 * currentFont is non-null. The chosen index selects a name, ".ttf" is appended, and the font is
 * loaded from assets. For example, "Title" loads "Title.ttf". The current sticker must be a
 * TextSticker.
 */
package app.edit.listeners

import android.content.DialogInterface
import android.graphics.Typeface
import app.sticker2.TextSticker

class FontChoiceListener(

    private val owner: TextStickerMenu,
    private val fonts: List<String>
) : DialogInterface.OnClickListener {

    override fun onClick(
        dialog: DialogInterface?,
        selected: Int
    ) {
        val editActivity = owner.editActivity

        if (editActivity.currentFont != null) {
            val asset = fonts[selected] + ".ttf"
            val customFont = Typeface.createFromAsset(
                editActivity.resources.assets,
                asset
            )

            val textSticker =
                editActivity.stickerView.currentSticker as TextSticker
            textSticker.textPaint.typeface = customFont
            textSticker.refresh()

            editActivity.stickerView.invalidate()
        }
    }
}
