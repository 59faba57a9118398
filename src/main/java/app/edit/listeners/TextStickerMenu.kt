/*
 * Dispatches the editor's text tool menu, where each position either adds a new text sticker or
 * changes the one currently selected. Bold, skew and underline are written to the sticker's text
 * paint and followed by a redraw. Font and color open dialogs whose click handlers apply the
 * choice later. Size, shadow and opacity switch which option layout of the activity is visible. A
 * message chosen by a branch is shown once, after the when block.
 */
package app.edit.listeners

import android.content.DialogInterface
import android.graphics.Color
import android.text.Layout
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.color.ColorPickerView
import app.color.dialog.ColorPickClickListener
import app.color.dialog.ColorPickerDialogBuilder
import app.editor.adapter.TextToolAdapter
import com.telrania.babytotsie.R
import app.sticker2.FontListAdapter
import app.sticker2.TextSticker
import com.telrania.babytotsie.edit.EditActivity

/**
 * Holds the activity whose sticker view, font manager and option layouts every action works on;
 * the menu itself is handed to the font and color handlers so they can reach that activity.
 */
class TextStickerMenu(val editActivity: EditActivity) : TextToolAdapter.OnTextToolSelectListener {
    // action is the position of the selected entry in the text tool menu
    override fun onMenuAction(action: Int) {
        // Stays null when an action succeeds silently, so nothing is shown, and is set to a hint
        // or a warning otherwise.
        var text: String? = null
        when (action) {
            0 -> {
                val sticker = TextSticker(editActivity)
                sticker.text = "Hello, world!"
                val drawable = ContextCompat.getDrawable(editActivity, R.drawable.sticker_transparent_background)
                // If the background drawable cannot be loaded, the sticker is still added, just
                // without one.
                if (drawable != null) {
                    sticker.setDrawable(drawable)
                }
                sticker.alignment = Layout.Alignment.ALIGN_CENTER
                sticker.refresh()
                editActivity.stickerView.addSticker(sticker)
                // Adding a sticker always ends with this hint, which tells the user how to replace
                // the placeholder text.
                text = "Double tap text to edit text"
            }
            1 -> {
                val selectedSticker = editActivity.stickerView.currentSticker
                if (selectedSticker is TextSticker) {
                    val sticker = editActivity.stickerView.currentSticker as TextSticker
                    // Style flags are only turned on, never off: choosing bold again leaves the
                    // text bold, and the same holds for skew and underline.
                    sticker.textPaint.isFakeBoldText = true

                    editActivity.stickerView.invalidate()
                } else {
                    text = "please add text "
                }
            }
            2 -> {
                val selectedSticker = editActivity.stickerView.currentSticker
                if (selectedSticker is TextSticker) {
                    val sticker = editActivity.stickerView.currentSticker as TextSticker
                    // A negative skew of -0.25 slants the glyphs to the right, giving a faux
                    // italic.
                    sticker.textPaint.setTextSkewX(-0.25f)
                    editActivity.stickerView.invalidate()
                } else {
                    text = "please add text "
                }
            }
            3 -> {
                val selectedSticker = editActivity.stickerView.currentSticker
                if (selectedSticker is TextSticker) {
                    val sticker = editActivity.stickerView.currentSticker as TextSticker
                    sticker.textPaint.isUnderlineText = true
                    editActivity.stickerView.invalidate()
                } else {
                    text = "please add text "
                }
            }
            4 -> {
                val selectedSticker = editActivity.stickerView.currentSticker
                if (selectedSticker is TextSticker) {
                    // The tapped index picks an entry from this same list, so the adapter and the
                    // click handler must share its order.
                    val list = editActivity.fontManager.fontNames
                    val fontAdapter = FontListAdapter(editActivity, list, editActivity.fontManager)
                    val alert = AlertDialog.Builder(editActivity)
                    alert.setTitle("SELECT FONT")
                    alert.setAdapter(
                            fontAdapter
                    ) { dialog, which ->
                        run {
                            // The chosen font becomes the current one and is applied to the sticker.
                            editActivity.currentFont = list[which]
                            FontChoiceListener(this, list).onClick(dialog, which)
                        }
                    }
                    alert.show()
                } else {
                    text = "please add text "
                }
            }
            5 -> {
                val selectedSticker = editActivity.stickerView.currentSticker
                if (selectedSticker is TextSticker) {
                    val builder = ColorPickerDialogBuilder
                            .with(editActivity)

                    builder.setTitle("select color")
                    // The picker opens on white each time rather than on the sticker's current
                    // color.
                    builder.initialColor(Color.WHITE)
                    builder.wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                    builder.density(8)

                    // The handler wraps this menu so the OK click listener can reach the editor's
                    // sticker view through it.
                    val colorListener = ColorSelectionHandler(this)
                    builder
                            .setPositiveButton("ok", ColorPickClickListener(builder, colorListener))
                            .setNegativeButton("cancel", DialogInterface.OnClickListener { _, _ -> })
                    builder.build().show()
                } else {
                    text = "please add text "
                }
            }
            // the next three tools each show only their own option layout: size, shadow, opacity
            6 -> {
                val selectedSticker = editActivity.stickerView.currentSticker
                if (selectedSticker is TextSticker) {
                    // Hides the tool list and the other two option layouts so only the size layout is
                    // visible.
                    editActivity.textOpacityLayout.visibility = View.GONE
                    editActivity.textShadowLayout.visibility = View.GONE
                    editActivity.textToolsLayout.visibility = View.GONE
                    editActivity.textSizeLayout.visibility = View.VISIBLE
                } else {
                    text = "please add text "
                }
            }
            7 -> {
                val selectedSticker = editActivity.stickerView.currentSticker
                if (selectedSticker is TextSticker) {
                    editActivity.textToolsLayout.visibility = View.GONE
                    editActivity.textShadowLayout.visibility = View.VISIBLE
                    editActivity.textOpacityLayout.visibility = View.GONE
                    editActivity.textSizeLayout.visibility = View.GONE
                } else {
                    text = "please add text "
                }
            }
            8 -> {
                val selectedSticker = editActivity.stickerView.currentSticker
                if (selectedSticker is TextSticker) {
                    // All four layouts are set on every call, so whichever layout an earlier
                    // action showed is hidden again.
                    editActivity.textToolsLayout.visibility = View.GONE
                    editActivity.textShadowLayout.visibility = View.GONE
                    editActivity.textOpacityLayout.visibility = View.VISIBLE
                    editActivity.textSizeLayout.visibility = View.GONE
                } else {
                    text = "please add text "
                }
            }
        }
        // An action value that matches no branch leaves text null, so it does nothing and shows
        // nothing.
        if (text != null){
            editActivity.showMessage(text)
        }
    }
}
