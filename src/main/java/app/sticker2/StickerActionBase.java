/*
 * Flips the current sticker when a touch on the control ends, passing the code from getActionType
 * to StickerView.flipCurrentSticker; down and move events are ignored. Subclasses only choose the
 * code: HorizontalFlipAction returns 1 and VerticalFlipAction returns 2.
 */
package app.sticker2;

import android.view.MotionEvent;

import com.telrania.babytotsie.TextSticker.StickerView;

public abstract class StickerActionBase implements StickerTouchListener {
    public abstract int getActionType();

    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent motionEvent) {}

    @Override
    public void onTouchUp(StickerView stickerView, MotionEvent motionEvent) {
        stickerView.flipCurrentSticker(getActionType());
    }

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent motionEvent) {}
}
