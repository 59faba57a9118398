/*
 * Turns the save task's result into view updates: progress is always hidden first, then a non-null
 * path is shown as the saved image and a null one is reported as a failure.
 */
package app.effects.actions;

import org.jetbrains.annotations.Nullable;

import app.image.ImageSaveTask;

public final class SaveResultHandler implements ImageSaveTask.SaveCallback {
    public final EffectsPresenter presenter;

    public SaveResultHandler(EffectsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onImageSaved(@Nullable String imagePath) {
        this.presenter.view.hideLoading();
        if (imagePath != null) {
            this.presenter.view.showSavedImage(imagePath);
        } else {
            this.presenter.view.showError("Failed to save image");
        }

    }
}
