/*
 * Sits between the effects screen and background work: each request first puts a progress message
 * on the view, then starts a save task or builds a border loader. Their callbacks,
 * SaveResultHandler and LoadErrorHandler, report back through the same view. The two task fields
 * keep the latest request of each kind.
 */
package app.effects.actions;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.image.ImageSaveTask;
import app.remote.content.BordersLoader;
import app.promo.model.BordersModel;

public final class EffectsPresenter {
    @Nullable
    public BordersLoader loadTask;

    @NotNull
    public final EffectsView view;
    @Nullable
    public ImageSaveTask saveTask;

    public final void saveImage(@NotNull Bitmap bitmap, @NotNull Context context) {
        this.view.showProgress("saving image...");
        this.saveTask = new ImageSaveTask(context, "main", new SaveResultHandler(this));
        AsyncTask task = this.saveTask;
        // An AsyncTask instance can run only once, which is why each save builds a new task; the
        // bitmap is its single argument.
        if (task != null) {
            task.execute(new Bitmap[]{bitmap});
        }

    }

    public final void loadEffect(int index) {
        this.view.showProgress("loading...");
        // The index goes to the loader unchanged; a failure comes back through LoadErrorHandler,
        // which hides the progress and shows an error.
        this.loadTask = new BordersLoader(index, new LoadErrorHandler(this));
    }

    public EffectsPresenter(@NotNull EffectsView mView) {
        this.view = mView;
    }

    public interface EffectsView {
        void showBorders(@NotNull BordersModel bordersModel);

        void showProgress(@NotNull String message);

        void showError(@NotNull String error);

        void showSavedImage(@NotNull String imagePath);

        void hideLoading();
    }
}
