/*
 * Saves a filtered bitmap through a watermark save task and reports progress to a view. saveImage
 * shows a progress message, creates a new task whose callback points back at this saver, and runs
 * it on the bitmap.
 */
package app.filters;

import android.content.Context;
import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

import app.image.WatermarkSaveTask;

public final class ImageSaver {

    public interface SaveView {

        void showProgress(String message);

        void showResult(String result);

        void hideProgress();

        void showError(String message);
    }

    /**
     * Replaced on every save, so it holds only the most recent task.
     */
    public WatermarkSaveTask saveTask;

    public final SaveView view;

    public ImageSaver(SaveView view) {
        if (view == null) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            throw null;
        }
        this.view = view;
    }

    public final void saveImage(Bitmap bitmap, Context ctx) {

        // The bitmap is checked before the context, so when both are null the bitmap is the one
        // reported.
        if (bitmap == null) {
            Intrinsics.checkParameterIsNotNull(bitmap, "bitmap");
            throw null;
        }
        else if (ctx == null) {
            Intrinsics.checkParameterIsNotNull(ctx, "context");
            throw null;
        }
        // Progress is shown before the task is created and started.
        view.showProgress("saving image...");
        saveTask = new WatermarkSaveTask(ctx, new SaveCallback(this));
        WatermarkSaveTask task = saveTask;
        if (task != null) {
            // The bitmap is passed as a one-element array, the task's input.
            task.execute(new Bitmap[]{bitmap});
        }
    }


}
