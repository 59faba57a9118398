package app.edit.listeners;

import com.telrania.babytotsie.edit.EditActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Opens the sticker paint screen with the saved item.
 */
public final class PaintProcessCallback implements Function1<String, Unit> {
    public final EditPresenter presenter;

    public PaintProcessCallback(EditPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Casts the presenter's view to EditActivity; any other view type throws ClassCastException
     * here.
     */
    @Override
    public Unit invoke(String path) {
        ((EditActivity) presenter.view).openPaint(path);
        return Unit.INSTANCE;
    }
}
