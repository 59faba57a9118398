/*
 * When the selected sticker is a TextSticker, sets its text alpha from the seek bar: alpha =
 * progress / 1.2, truncated. For example, progress 60 gives 50. Other stickers are ignored, and
 * each change redraws the sticker view.
 */
package app.edit.listeners

import android.widget.SeekBar
import app.sticker2.TextSticker
import com.telrania.babytotsie.edit.EditActivity

class AlphaSeekListener(private val activity: EditActivity) :
    SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean
    ) {
        if (activity.stickerView.currentSticker is TextSticker) {
            val textSticker =
                activity.stickerView.currentSticker as TextSticker
            textSticker.textPaint.alpha = (progress / 1.2).toInt()
            activity.stickerView.invalidate()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
