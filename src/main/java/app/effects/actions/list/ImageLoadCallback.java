package app.effects.actions.list;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.telrania.babytotsie.effects.EffectsActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.effects.actions.ActivityHolderListener;

import d.j.a.E;
import d.j.a.Q;

/**
 * Image loader target for a chosen border; only a successful load has any effect.
 */
public final class ImageLoadCallback implements Q {
    @Override
    public void a(@Nullable Bitmap bitmap, @NotNull E.b_2 from) {
        if (bitmap != null) {
            // Works only when the adapter was built with an ActivityHolderListener; any other
            // listener throws ClassCastException here.
            ActivityHolderListener listener = (ActivityHolderListener) this.clickListener.adapter.onClickListener;
            EffectsActivity.showBorderBitmap(listener.activity, bitmap);
        }

    }
    @Override
    public void a(@Nullable Exception e, @Nullable Drawable errorDrawable) {
    }
    @Override
    public void a(@Nullable Drawable placeHolderDrawable) {
    }


    public ImageLoadCallback(BorderClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final BorderClickListener clickListener;
}
