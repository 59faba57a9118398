/*
 * Callbacks a sticker control receives for the down, move and up phases of a touch, each given the
 * StickerView so it can act on the current sticker.
 */
package app.sticker2;

import android.view.MotionEvent;

import com.telrania.babytotsie.TextSticker.StickerView;

public interface StickerTouchListener {
    void onTouchDown(StickerView stickerView, MotionEvent motionEvent);
    void onTouchMove(StickerView stickerView, MotionEvent motionEvent);
    void onTouchUp(StickerView stickerView, MotionEvent motionEvent);
}
