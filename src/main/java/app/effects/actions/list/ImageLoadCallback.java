/*
 * A Picasso target that passes a loaded border bitmap to the effects activity for display. It
 * reaches the activity through the click listener's adapter, and its listener slot must hold an
 * ActivityHolderListener or the cast throws. Failures and the placeholder stage are ignored, so a
 * failed load leaves the screen as it was.
 */
package app.effects.actions.list;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.telrania.babytotsie.effects.EffectsActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.effects.actions.ActivityHolderListener;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public final class ImageLoadCallback implements Target {
    @Override
    public void onBitmapLoaded(@Nullable Bitmap bitmap, @NotNull Picasso.LoadedFrom from) {
        // A null bitmap is skipped, so nothing is handed to the activity for it.
        if (bitmap != null) {
            ActivityHolderListener listener = (ActivityHolderListener) this.clickListener.adapter.onClickListener;
            EffectsActivity.showBorderBitmap(listener.activity, bitmap);
        }

    }
    @Override
    public void onBitmapFailed(@Nullable Exception e, @Nullable Drawable errorDrawable) {
    }
    @Override
    public void onPrepareLoad(@Nullable Drawable placeHolderDrawable) {
    }


    public ImageLoadCallback(BorderClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Keeps the click listener, and through it the adapter and activity, reachable from the
     * callback.
     */
    public final BorderClickListener clickListener;
}
