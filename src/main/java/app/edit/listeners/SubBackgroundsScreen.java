package app.edit.listeners;

import app.remote.content.SubBackgroundsLoader;

/**
 * Receives the backgrounds of a category for the edit screen's presenter.
 */
public final class SubBackgroundsScreen implements SubBackgroundsLoader.SubBackgroundsListener {
    public final EditPresenter presenter;

    public SubBackgroundsScreen(EditPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * No override marker here; progress is hidden before the loader's message is shown.
     */
    public void onError(String message) {
        presenter.view.hideProgress();
        presenter.view.showError(message);
    }
}
