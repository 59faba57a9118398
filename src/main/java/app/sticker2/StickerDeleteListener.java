/*
 * Removes the view's current sticker when a touch on this control ends; down and move do nothing,
 * so the removal happens once per touch, on release.
 */
package app.sticker2;

import android.view.MotionEvent;

import com.telrania.babytotsie.TextSticker.StickerView;

public class StickerDeleteListener implements StickerTouchListener {
    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent motionEvent) {}

    @Override
    public void onTouchUp(StickerView stickerView, MotionEvent motionEvent) {
        stickerView.removeCurrentSticker();
    }

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent motionEvent) {}

}
