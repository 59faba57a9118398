/*
 * Picasso target that receives a tapped sticker as a bitmap and adds it to the editor. When the
 * load succeeds, it follows its adapter field, a SubCategoryClickListener, to the sub-category
 * adapter's listener. It then treats that listener as a StickerPickCallback and calls
 * EditActivity.addSticker and then onStickerAdded with its activity. A null bitmap, a missing
 * listener or a failed load adds nothing.
 */
package app.sticker;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrania.babytotsie.edit.EditActivity;

import app.core.main.edit.StickerPickCallback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public final class BitmapLoadCallback implements Target {
    public final SubCategoryClickListener adapter;

    @Override
    public void onBitmapLoaded(@Nullable Bitmap bitMap, @NonNull Picasso.LoadedFrom from) {
        if (bitMap != null) {
            StickerSubCategoryAdapter.SubCategoryListener listener =
                    adapter.adapter.listener;
            if (listener != null) {
                // The cast throws ClassCastException if the listener is any other
                // SubCategoryListener implementation.
                StickerPickCallback editListener = (StickerPickCallback) listener;
                EditActivity.addSticker(editListener.activity, bitMap);
                EditActivity.onStickerAdded(editListener.activity);
            }
        }
    }

    @Override
    public void onPrepareLoad(@Nullable Drawable drawable) {
    }

    @Override
    public void onBitmapFailed(Exception exception, @Nullable Drawable drawable) {
    }

    public BitmapLoadCallback(SubCategoryClickListener adapter) {
        this.adapter = adapter;
    }
}
