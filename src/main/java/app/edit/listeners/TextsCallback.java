package app.edit.listeners;

import app.promo.model.StickersModel;

/**
 * Hands the text pack to the edit screen.
 */
public final class TextsCallback extends StickersScreen {
    public TextsCallback(EditPresenter presenter) {
        super(presenter);
    }

    /**
     * Reached only with a non-null model, after progress is hidden.
     */
    @Override
    public void show(StickersModel model) {
        presenter.view.onTextsLoaded(model);
    }
}
