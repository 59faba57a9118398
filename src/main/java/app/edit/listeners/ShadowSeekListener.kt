/*
 * Sets a black shadow on the selected TextSticker, with radius = progress / 8 using integer
 * division before the float conversion. For example, progress 20 gives radius 2. Progress 0–7
 * gives radius 0. The zero offsets center the shadow under the text.
 */
package app.edit.listeners

import android.graphics.Color
import android.widget.SeekBar
import app.sticker2.TextSticker
import com.telrania.babytotsie.edit.EditActivity

class ShadowSeekListener(private val activity: EditActivity) :
    SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean
    ) {
        if (activity.stickerView.currentSticker is TextSticker) {
            val textSticker =
                activity.stickerView.currentSticker as TextSticker
            textSticker.textPaint.setShadowLayer(
                (progress / 8).toFloat(), 0f, 0f, Color.BLACK
            )
            activity.stickerView.invalidate()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
