package app.edit.listeners;

import app.image.ImageSaveTask;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hands the path of a saved edit image on, or tells the view that saving failed.
 */
public final class ImageSaveCallback implements ImageSaveTask.SaveCallback {
    public final EditPresenter presenter;
    /**
     * Run only with a non-null path.
     */
    public final Function1<? super String, Unit> success;

    public ImageSaveCallback(EditPresenter presenter, Function1<? super String, Unit> success) {
        this.presenter = presenter;
        this.success = success;
    }

    @Override
    public void onImageSaved(String path) {
        // Progress is hidden first on both outcomes; a null path counts as failure and never
        // reaches success.
        presenter.view.hideProgress();
        if (path != null) {
            success.invoke(path);
        } else {
            presenter.view.showError("failed to process image");
        }
    }
}
