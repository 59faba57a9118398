/*
 * When the selected sticker is a TextSticker, sets its text size to 100 plus the progress, so the
 * minimum is 100. For example, progress 50 gives 150. Other stickers are ignored.
 */
package app.edit.listeners

import android.widget.SeekBar
import app.sticker2.TextSticker
import com.telrania.babytotsie.edit.EditActivity

class TextSizeSeekListener(private val activity: EditActivity) :
    SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean
    ) {
        if (activity.stickerView.currentSticker is TextSticker) {
            val textSticker =
                activity.stickerView.currentSticker as TextSticker
            textSticker.textPaint.textSize = 100 + progress.toFloat()
            activity.stickerView.invalidate()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
