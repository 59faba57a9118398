/*
 * Forwards a sticker selection to the activity. The selected view must be an ImageView, or the
 * cast throws.
 */
package app.edit.listeners

import android.view.View
import android.widget.ImageView
import app.filter.image.EraseTouchListener
import com.telrania.babytotsie.edit.EditActivity

class EditImageClickListener(private val activity: EditActivity) :
    EraseTouchListener.StickerSelectListener {

    override fun onSelected(view: View) {
        activity.onImageSelected(view as ImageView)
    }
}
