package app.sticker2;

/**
 * Supplies direction code 1 for a horizontal flip.
 */
public class HorizontalFlipAction extends StickerActionBase {
    @Override
    public int getActionType() {
        // direction code handed to StickerView.flipCurrentSticker
        return 1;
    }
}
