/*
 * Exercises the sticker paint screen on a 100 x 100 PNG written to the cache directory. Strokes
 * reach KtStickerPaintView as dispatched touch events, and results are read by rendering the view
 * into a bitmap through drawn(). One test checks that paint lands only on the sticker's opaque
 * pixels and that undo and redo remove and restore it. The other checks that done saves the image
 * and returns its path as the activity result.
 */
package com.telrania.babytotsie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telrania.babytotsie.paint.KtStickerPaintView;
import com.telrania.babytotsie.paint.StickerPaintActivity;
import com.telrania.babytotsie.support.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PaintScreenTest {
    private StickerPaintActivity activity;
    private KtStickerPaintView view;

    /** A 100 x 100 sticker: a white disc of radius 40 on a transparent ground. */
    @Before
    public void openTheSticker() throws Exception {
        AppHost.start();
        Bitmap sticker = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        // The disc spans 10 to 90 on both axes, so (3, 50) lies outside it, while (50, 85), at 35
        // from the centre, lies inside.
        new Canvas(sticker).drawCircle(50, 50, 40, paint);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sticker.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            sticker.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity = Robolectric.buildActivity(StickerPaintActivity.class,
                new Intent().putExtra("android.intent.extra.IMAGE_PATH", file.getAbsolutePath())).setup().get();
        view = activity.stickerPaintView;
    }

    private void touch(int action, float x, float y) {
        // Each event has down time 0, the current uptime and no meta state, and reaches the view
        // through dispatchTouchEvent as a touch would.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    private Bitmap drawn() {
        // Renders the view's current state into a fresh bitmap so pixels can be read at sticker
        // coordinates.
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void aStrokePaintsTheChosenColourOnTheStickerOnlyAndUndoRedoTakeItBackAndAgain() {
        RecyclerView swatches = activity.findViewById(R.id.rv_hair_colors);
        // Swatch 3 is expected to choose colorPeanut, which is read on the next line.
        swatches.findViewHolderForAdapterPosition(3).itemView.performClick();
        int peanut = ContextCompat.getColor(activity, R.color.colorPeanut);
        view.setBrushVisibility(false);
        // One stroke along y = 50 from x = 0 to 100 crosses the whole disc: a down, ten moves at
        // 10, 20 and so on up to 100, then an up.
        touch(MotionEvent.ACTION_DOWN, 0, 50);
        for (int x = 10; x <= 100; x += 10) {
            touch(MotionEvent.ACTION_MOVE, x, 50);
        }
        touch(MotionEvent.ACTION_UP, 100, 50);
        assertEquals(peanut, drawn().getPixel(50, 50));
        // (50, 85) is inside the disc but away from the stroke, so it stays white.
        assertEquals(Color.WHITE, drawn().getPixel(50, 85));
        // (3, 50) is on the stroke but off the disc, so its alpha must stay 0: paint is kept to
        // the sticker's pixels.
        assertEquals("nothing outside the sticker", 0, Color.alpha(drawn().getPixel(3, 50)));

        activity.findViewById(R.id.ll_undo).performClick();
        assertEquals(Color.WHITE, drawn().getPixel(50, 50));
        activity.findViewById(R.id.ll_redo).performClick();
        assertEquals(peanut, drawn().getPixel(50, 50));
    }

    @Test
    public void doneReturnsTheSavedPath() throws Exception {
        activity.findViewById(R.id.ll_done).performClick();
        // The save runs asynchronously, and finishing signals that the result has been set.
        AppHost.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra("android.intent.extra.IMAGE_PATH");
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertNotNull(saved);
        // No stroke was made in this test, so the saved centre is still the sticker's white.
        assertEquals(Color.WHITE, saved.getPixel(50, 50));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
