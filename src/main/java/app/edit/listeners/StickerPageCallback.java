package app.edit.listeners;

import app.promo.model.StickersModel;
import app.remote.content.StickersLoader;

/**
 * Hands a sticker category's page to the edit screen.
 */
public final class StickerPageCallback implements StickersLoader.StickersListener {
    public final EditPresenter presenter;

    public StickerPageCallback(EditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoaded(StickersModel model) {
        presenter.view.hideProgress();
        if (model != null) {
            presenter.view.onFontPicked(model);
        } else {
            presenter.view.showError("Server error");
        }
    }

    @Override
    public void onError(String message) {
        presenter.view.hideProgress();
        presenter.view.showError(message);
    }
}
