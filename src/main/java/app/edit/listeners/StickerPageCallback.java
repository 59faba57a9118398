package app.edit.listeners;

import app.promo.model.StickersModel;

/**
 * Hands a sticker category's page to the edit screen.
 */
public final class StickerPageCallback extends StickersScreen {
    public StickerPageCallback(EditPresenter presenter) {
        super(presenter);
    }

    /**
     * Called by StickersScreen.onLoaded only with a non-null model, after progress is hidden.
     */
    @Override
    public void show(StickersModel model) {
        presenter.view.onStickerPageLoaded(model);
    }
}
