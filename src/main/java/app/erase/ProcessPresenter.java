/*
 * Holds the view that receives progress, result and error calls, and keeps a public slot for the
 * save task. The constructor rejects a null view.
 */
package app.erase;

import kotlin.jvm.internal.Intrinsics;

import app.image.ImageSaveTask;

public final class ProcessPresenter {
    public interface ProcessView {

    void showProgress(String message);

    void showResult(String result);

    void showError(String message);

    void hideProgress();

}

    /**
     * The constructor does not set this, so it stays null until it is assigned.
     */
    public ImageSaveTask processor;
    public final ProcessView view;

    public ProcessPresenter(ProcessView view) {
        if (view == null) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            throw null;
        }
        this.view = view;
    }
}
