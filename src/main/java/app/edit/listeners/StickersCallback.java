package app.edit.listeners;

import app.promo.model.StickersModel;

/**
 * Hands the sticker categories to the edit screen.
 */
public final class StickersCallback extends StickersScreen {
    public StickersCallback(EditPresenter presenter) {
        super(presenter);
    }

    /**
     * Called by StickersScreen.onLoaded only with a non-null model, after progress is hidden.
     */
    @Override
    public void show(StickersModel model) {
        presenter.view.onStickerCategoriesLoaded(model);
    }
}
