/*
 * Reports the end of an image save to the presenter's view. The progress indicator is hidden
 * first. Then either the saved path is shown or, when the path is null, a fixed error message.
 */
package app.erase;

import app.image.ImageSaveTask;

public class ProcessCallback implements ImageSaveTask.SaveCallback {

    public final ProcessPresenter presenter;

    public ProcessCallback(final ProcessPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onImageSaved(String path) {
        this.presenter.view.hideProgress();
        if (path != null) {
            this.presenter.view.showResult(path);
        } else {
            this.presenter.view.showError("failed to process image");
        }
    }
}
