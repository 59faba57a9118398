/*
 * Turns a drag on a sticker control into a transform of the current sticker. Each move event goes
 * to StickerView.transformCurrentSticker, and on release the view's operation listener, if one is
 * set, is told the transform finished; down events do nothing.
 */
package app.sticker2;

import android.view.MotionEvent;

import com.telrania.babytotsie.TextSticker.StickerView;

import app.edit.listeners.StickerOperationHandler;

public class OperationTouchListener implements StickerTouchListener {

    public OperationTouchListener() {
    }

    @Override
    public void onTouchDown(StickerView stickerView, MotionEvent motionEvent) {
    }

    @Override
    public void onTouchUp(StickerView stickerView, MotionEvent motionEvent) {
        // The listener is cast to StickerOperationHandler, so whatever is set on the view must be
        // of that type.
        if (stickerView.getOnStickerOperationListener() != null) {
            ((StickerOperationHandler) stickerView.getOnStickerOperationListener()).onStickerTransformFinished(stickerView.getCurrentSticker());
        }
    }

    @Override
    public void onTouchMove(StickerView stickerView, MotionEvent motionEvent) {
        stickerView.transformCurrentSticker(motionEvent);
    }
}
