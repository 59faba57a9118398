package app.edit.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Opens the effects screen with the saved canvas.
 */
public final class TextProcessCallback implements Function1<String, Unit> {
    public final EditPresenter presenter;

    public TextProcessCallback(EditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(String path) {
        presenter.view.onPathChanged(path);
        return Unit.INSTANCE;
    }
}
