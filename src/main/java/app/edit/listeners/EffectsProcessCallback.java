package app.edit.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Opens the effects screen with the saved canvas.
 */
public final class EffectsProcessCallback implements Function1<String, Unit> {
    public final EditPresenter presenter;

    public EffectsProcessCallback(EditPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(String path) {
        // When used as ImageSaveCallback's success, this only receives a non-null path.
        presenter.view.onCanvasSaved(path);
        return Unit.INSTANCE;
    }
}
