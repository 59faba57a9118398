package app.edit.listeners;

import app.promo.model.StickersModel;
import app.remote.content.StickersLoader;

/**
 * Hands a loaded sticker pack to the edit screen, or its error.
 */
public abstract class StickersScreen implements StickersLoader.StickersListener {
    public final EditPresenter presenter;

    public StickersScreen(EditPresenter presenter) {
        this.presenter = presenter;
    }

    /** Shows the pack on the edit screen. */
    public abstract void show(StickersModel model);

    @Override
    public void onLoaded(StickersModel model) {
        presenter.view.hideProgress();
        if (model != null) {
            show(model);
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
