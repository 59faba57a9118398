/*
 * Robolectric tests of EraseCropActivity on a 200 x 150 PNG whose left half is red and right half
 * blue. The touch helper turns an image pixel into a view point with the activity's translation
 * and zoom, then shifts y by a given offset. The tests check erase strokes with undo and redo, and
 * magic erase of one colour region. They also check that a lasso broken by a pinch has no effect
 * while a closed one keeps only its inside. Further tests cover the lasso ring on a low-density
 * screen, the PNG that Done returns, and the back dialog.
 */
package com.telrania.babytotsie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.appcompat.app.AlertDialog;

import com.telrania.babytotsie.erase.BrushView;
import com.telrania.babytotsie.erase.EraseCropActivity;
import com.telrania.babytotsie.support.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EraseScreenTest {
    private EraseCropActivity activity;

    /** A 200 x 150 photo: red on the left half, blue on the right. */
    @Before
    public void openThePhoto() throws Exception {
        AppHost.start();
        Bitmap photo = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        canvas.drawRect(0, 0, 100, 150, paint);
        paint.setColor(Color.BLUE);
        canvas.drawRect(100, 0, 200, 150, paint);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value, so the exact colours survive for the
            // equality checks.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity = Robolectric.buildActivity(EraseCropActivity.class,
                new Intent().putExtra("android.intent.extra.IMAGE_PATH", file.getAbsolutePath())).setup().get();
    }

    /** Touches the view where the brush lands on that pixel of the image. */
    private void touch(int action, float bitmapX, float bitmapY, float offset) {
        // Example: zoom 2 and translation (0, 50) put pixel (30, 30) at (60, 110) before the
        // offset.
        PointF translation = activity.getTransform();
        float zoom = activity.getCurrentZoom();
        // Only y is shifted. Strokes pass activity.offset; magic-erase taps pass 0.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action,
                bitmapX * zoom + translation.x, bitmapY * zoom + translation.y + offset, 0);
        activity.eraseImageView.dispatchTouchEvent(event);
    }

    private void stroke(float[][] points) {
        // The down lands on the first point and the moves go through every point including it, so
        // a one-point stroke still moves.
        touch(MotionEvent.ACTION_DOWN, points[0][0], points[0][1], activity.offset);
        for (float[] point : points) {
            touch(MotionEvent.ACTION_MOVE, point[0], point[1], activity.offset);
        }
        touch(MotionEvent.ACTION_UP, points[points.length - 1][0], points[points.length - 1][1], activity.offset);
    }

    private int alphaAt(int x, int y) {
        // Reads the working bitmap the screen edits.
        return Color.alpha(activity.editBitmap.getPixel(x, y));
    }

    @Test
    public void anEraseStrokeClearsThePixelsUnderItAndUndoRedoTakeItBackAndAgain() {
        // A stroke along y 75 from x 20 to 80, inside the red half.
        stroke(new float[][]{{20, 75}, {40, 75}, {60, 75}, {80, 75}});
        // On the stroke it is cleared; 70 px above it and on the blue side it is kept.
        assertEquals(0, alphaAt(50, 75));
        assertEquals(255, alphaAt(50, 5));
        assertEquals(255, alphaAt(150, 75));
        // Undo brings the stroke's pixels back and redo clears them again.
        activity.undoLayout.performClick();
        assertEquals(255, alphaAt(50, 75));
        activity.redoLayout.performClick();
        assertEquals(0, alphaAt(50, 75));
    }

    @Test
    public void magicEraseClearsTheSimilarRegionAndKeepsTheOther() {
        activity.magicEraseLayout.performClick();
        // A tap on red at (30, 30) with no offset.
        touch(MotionEvent.ACTION_DOWN, 30, 30, 0);
        touch(MotionEvent.ACTION_UP, 30, 30, 0);
        // Lets the magic erase finish before its result is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Corners of the red half, (0, 0) and (99, 149), are cleared.
        assertEquals(0, alphaAt(0, 0));
        assertEquals(0, alphaAt(99, 149));
        // Corners of the blue half keep their exact colour.
        assertEquals(Color.BLUE, activity.editBitmap.getPixel(100, 0));
        assertEquals(Color.BLUE, activity.editBitmap.getPixel(199, 149));
        activity.undoLayout.performClick();
        assertEquals(Color.RED, activity.editBitmap.getPixel(30, 30));
    }

    @Test
    public void aLassoKeepsOnlyWhatIsInside() {
        activity.cropLayout.performClick();
        // A lasso begun in the corner is left when a second finger comes to pinch.
        touch(MotionEvent.ACTION_DOWN, 10, 10, activity.offset);
        for (float[] point : new float[][]{{40, 10}, {40, 40}, {10, 40}}) {
            touch(MotionEvent.ACTION_MOVE, point[0], point[1], activity.offset);
        }
        // Index 1 shifted into place marks the second pointer as the one going down or up.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        activity.eraseImageView.dispatchTouchEvent(EditScreenTest.twoFingers(MotionEvent.ACTION_POINTER_DOWN | second, 100));
        activity.eraseImageView.dispatchTouchEvent(EditScreenTest.twoFingers(MotionEvent.ACTION_POINTER_UP | second, 100));
        // A lasso cut by a pinch is dropped, so (25, 25) stays opaque.
        touch(MotionEvent.ACTION_UP, 10, 40, activity.offset);
        assertEquals(255, alphaAt(25, 25));
        // A closed square from (50, 50) to (150, 100), spanning both halves.
        stroke(new float[][]{{50, 50}, {150, 50}, {150, 100}, {50, 100}, {50, 50}});
        assertEquals(255, alphaAt(100, 75));
        // Everything outside the square is cleared, including what the first lasso enclosed.
        assertEquals(0, alphaAt(10, 10));
        assertEquals(0, alphaAt(25, 25));
        assertEquals(0, alphaAt(190, 140));
    }

    @Test
    @Config(qualifiers = "ldpi")
    public void theLassoRingShowsOnALowDensityScreen() {
        activity.cropLayout.performClick();
        touch(MotionEvent.ACTION_DOWN, 100, 75, activity.offset);
        BrushView brush = activity.brushView;
        Bitmap drawn = Bitmap.createBitmap(brush.getWidth(), brush.getHeight(), Bitmap.Config.ARGB_8888);
        brush.draw(new Canvas(drawn));
        // The ring's radius is 33 dp about the point the brush marks.
        float ring = 33 * activity.getResources().getDisplayMetrics().density;
        // Samples the point one ring to the right of (centerX, centerY - offsetY), which must be
        // drawn.
        assertTrue(Color.alpha(drawn.getPixel(Math.round(brush.centerX + ring), Math.round(brush.centerY - brush.offsetY))) > 0);
    }

    @Test
    public void doneReturnsAPngWithTheEditsAlpha() throws Exception {
        stroke(new float[][]{{20, 75}, {40, 75}, {60, 75}, {80, 75}});
        activity.doneLayout.performClick();
        AppHost.await(activity::isFinishing);
        // The result keeps the source's 200 px width, its cleared pixels and its exact blue.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bitmap result = BitmapFactory.decodeFile(shadowOf(activity).getResultIntent().getStringExtra("android.intent.extra.IMAGE_PATH"));
        assertEquals(200, result.getWidth());
        assertEquals(0, Color.alpha(result.getPixel(50, 75)));
        assertEquals(Color.BLUE, result.getPixel(150, 75));
    }

    @Test
    public void backAsksAndExitFinishesWithoutAResult() {
        // Back only shows the dialog.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the dialog's button.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // Leaving this way gives no result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
