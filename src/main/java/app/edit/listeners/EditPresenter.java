/*
 * Starts content loads and image processing on behalf of an EditView. Each method builds a loader
 * or an ImageSaveTask and hands it a callback object that holds this presenter. The background
 * category loader, the sub-background loader and the image task are kept in fields, and each new
 * request overwrites them. Sticker and text loaders are not stored. The three process methods
 * share processAsync and differ only in the callback that receives the string result.
 */
package app.edit.listeners;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.ImageSaveTask;
import app.promo.model.BgCategoryModel;
import app.promo.model.BgSubCategoryModel;
import app.promo.model.StickersModel;
import app.remote.content.BackgroundsLoader;
import app.remote.content.StickersLoader;
import app.remote.content.SubBackgroundsLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EditPresenter {
    public final EditView view;
    /**
     * Holds the most recently started image task; it stays null until processAsync first runs.
     */
    public @Nullable ImageSaveTask bitmapTask;
    public @Nullable BackgroundsLoader backgroundsLoader;
    public @Nullable SubBackgroundsLoader subBackgroundsLoader;

    public EditPresenter(@NonNull EditView view) {
        this.view = view;
    }

    /**
     * Screen-side operations the presenter reports through; in this class only showError is
     * called, and it carries status text as well as errors.
     */
    public interface EditView{
        void showError(String error);
        void onCanvasSaved(String path);
        void onTitleChanged(String title);
        void onWarning(String warning);
        void showMessage(String message);
        void onTextsLoaded(StickersModel stickersList);
        void onStickerPageLoaded(StickersModel stickersList);
        void onStickerCategoriesLoaded(StickersModel stickersList);
        void showBackgrounds(BgCategoryModel model);
        void showSubBackgrounds(BgSubCategoryModel model);
        void hideProgress();
        void onClosed();
    }

    /**
     * Replaces any earlier backgroundsLoader reference; only the most recent load is held.
     */
    public void loadBackgroundCategories() {
        backgroundsLoader = new BackgroundsLoader(1142,new BackgroundsScreen(this));
    }

    /**
     * Shows a loading status before starting the loader for the given category id, then replaces
     * the previous subBackgroundsLoader reference.
     */
    public void loadBackgrounds(int catId) {
        view.showError("loading..");
        subBackgroundsLoader = new SubBackgroundsLoader(catId,new SubBackgroundsScreen(this));
    }

    /**
     * The text loader is not kept in a field, so this class holds no reference to it once the
     * method returns.
     */
    public void loadTexts(){
        new StickersLoader(201,new TextsCallback(this));
    }

    /**
     * Runs the image task on the bitmap and hands its string result to the callback.
     */
    public void processAsync(@NonNull Bitmap bitmap, @NonNull Context context, @NonNull final Function1<? super String, Unit> success) {
        // Status text goes through showError, as in the load methods.
        view.showError("processing...");
        // The task is stored before execute runs, so the field refers to it while it is working; a
        // second call replaces the reference and does not cancel the earlier task.
        bitmapTask = new ImageSaveTask(context,"main",new ImageSaveCallback(this,success));
        bitmapTask.execute(new Bitmap[]{bitmap});
    }

    /**
     * Effects, erase and paint processing all run the same task and differ only in the callback
     * passed to processAsync.
     */
    public void processForEffects(@NonNull Bitmap inputBitmap, @NonNull Context context) {
        processAsync(inputBitmap, context, new EffectsProcessCallback(this));
    }

    /**
     * pageNo is passed as the loader's id; StickerAdapter calls this with the first sticker
     * category's id.
     */
    public void loadStickerPage(int pageNo) {
        view.showError("loading...");
        new StickersLoader(pageNo,new StickerPageCallback(this));
    }

    public void loadStickers() {

        new StickersLoader(270,new StickersCallback(this));
    }

    public void processForErase(@NonNull Bitmap inputBitmap, @NonNull Context context) {
        processAsync(inputBitmap, context, new EraseProcessCallback(this));
    }

    public void processForPaint(@NonNull Bitmap inputBitmap, @NonNull Context context) {
        processAsync(inputBitmap, context, new PaintProcessCallback(this));
    }
}
