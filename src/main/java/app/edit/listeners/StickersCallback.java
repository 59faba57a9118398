package app.edit.listeners;

import app.promo.model.StickersModel;
import app.remote.content.StickersLoader;

/**
 * Hands the sticker categories to the edit screen.
 */
public final class StickersCallback implements StickersLoader.StickersListener {
    public final EditPresenter presenter;

    public StickersCallback(EditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoaded(StickersModel model) {
        presenter.view.hideProgress();
        if (model != null) {
            presenter.view.onStickerPicked(model);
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
