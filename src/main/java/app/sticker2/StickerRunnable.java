/*
 * Wraps a call to StickerView.applySticker with a view, sticker and action code fixed at
 * construction, so the call can be handed to anything that runs a Runnable and performed later.
 */
package app.sticker2;

import com.telrania.babytotsie.TextSticker.StickerView;

public class StickerRunnable implements Runnable {

    public final int action;
    public final Sticker sticker;
    public final StickerView view;

    public StickerRunnable(StickerView view, Sticker sticker, int action) {
        this.view = view;
        this.sticker = sticker;
        this.action = action;
    }

    @Override
    public void run() {
        view.applySticker(sticker, action);
    }
}
