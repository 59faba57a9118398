/*
 * Reports border-loading errors on the presenter's view: it hides the progress and shows a fixed
 * text in place of the loader's message.
 */
package app.effects.actions;

import org.jetbrains.annotations.NotNull;

import app.remote.content.BordersLoader;

public final class LoadErrorHandler implements BordersLoader.BordersListener {
    public final EffectsPresenter presenter;

    public LoadErrorHandler(EffectsPresenter presenter) {
        this.presenter = presenter;
    }

    public void onError(@NotNull String message) {
        this.presenter.view.hideLoading();
        this.presenter.view.showError("Server Error");
    }
}
