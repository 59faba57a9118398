package app.edit.listeners

import app.sticker2.Sticker
import app.sticker2.TextSticker
import com.telrania.babytotsie.TextSticker.StickerView
import com.telrania.babytotsie.edit.EditActivity

/**
 * Hears what the sticker view reports: a double tap on a text sticker opens the text input, and a
 * finished zoom/rotate redraws the canvas.
 */
class StickerOperationHandler(private val activity: EditActivity) : StickerView.OnStickerOperationListener {

    /**
     * Other sticker kinds ignore a double tap; the menu reads the view's current sticker itself.
     */
    override fun onStickerDoubleTapped(sticker: Sticker) {
        if (sticker is TextSticker) {
            TextInputMenu(activity).show()
        }
    }

    /**
     * Declared without override, so it runs only through direct calls.
     */
    fun onStickerTransformFinished(sticker: Sticker?) {
        activity.stickerView.invalidate()
    }
}
