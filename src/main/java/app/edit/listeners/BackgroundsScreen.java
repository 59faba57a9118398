package app.edit.listeners;

import app.remote.content.BackgroundsLoader;

/**
 * Receives the background categories for the edit screen's presenter.
 */
public final class BackgroundsScreen implements BackgroundsLoader.BackgroundsListener {
    /**
     * Kept so the loaded categories can be routed through the presenter.
     */
    public final EditPresenter presenter;

    public BackgroundsScreen(EditPresenter presenter) {
        this.presenter = presenter;
    }
}
