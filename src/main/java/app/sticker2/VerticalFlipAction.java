package app.sticker2;

/**
 * Supplies direction code 2 for a vertical flip.
 */
public class VerticalFlipAction extends StickerActionBase {
    @Override
    public int getActionType() {
        // direction code handed to StickerView.flipCurrentSticker
        return 2;
    }
}
