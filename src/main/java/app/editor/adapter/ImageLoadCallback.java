/*
 * Picasso target for a chosen background image. When the bitmap arrives, it hides the sub-category
 * panel and sets the bitmap as the editor background. The prepare and failure callbacks do
 * nothing, so a failed load leaves the screen unchanged.
 */
package app.editor.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.telrania.babytotsie.edit.EditActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import app.edit.listeners.BgSubPicker;

public final class ImageLoadCallback implements Target {
    /**
     * Gives access to the adapter's listener, whose activity receives the bitmap.
     */
    public final SubCategoryClickListener clickListener;

    @Override
    public void onBitmapLoaded(@Nullable Bitmap bitmap, @Nullable Picasso.LoadedFrom loadedFrom) {
        // With a null bitmap nothing changes and the panel stays open.
        if (bitmap == null) {
            return;
        }
        BgSubCategoryAdapter.OnSubCategorySelectListener listener = clickListener.adapter.listener;
        if (listener != null) {
            // The listener must be a BgSubPicker; any other type throws ClassCastException here.
            BgSubPicker picker = (BgSubPicker) listener;
            EditActivity.getSubCategoryPanel(picker.activity).setVisibility(View.GONE);
            EditActivity.setBackgroundBitmap(picker.activity, bitmap);
        }
    }

    @Override
    public void onPrepareLoad(@Nullable Drawable drawable) {
    }

    @Override
    public void onBitmapFailed(@Nullable Exception e, @Nullable Drawable drawable) {
    }

    public ImageLoadCallback(SubCategoryClickListener listener) {
        this.clickListener = listener;
    }

}
