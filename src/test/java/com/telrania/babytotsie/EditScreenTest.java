/*
 * Robolectric tests of EditActivity, opened with a 60 x 40 red photo and a 40 x 60 green one as
 * its two items. They cover selecting, dragging, alpha and deleting an item, and round trips to
 * the erase, paint, picker and edit screens. For each round trip the screen started for a result
 * is built by hand, driven, and its result handed back with receiveResult. Other tests check that
 * Next saves exactly what the canvas draws, that the item popup does not take taps, that a flipped
 * item stays mirrored while pinched, and the background tab. Touches are synthetic events sent
 * straight to a view.
 */
package com.telrania.babytotsie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.telrania.babytotsie.edit.EditActivity;
import com.telrania.babytotsie.effects.EffectsActivity;
import com.telrania.babytotsie.erase.EraseCropActivity;
import com.telrania.babytotsie.paint.StickerPaintActivity;
import com.telrania.babytotsie.support.AppHost;
import com.telrania.babytotsie.support.FakeMediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import app.picker.core.ImagePickerActivity;

@RunWith(RobolectricTestRunner.class)
public class EditScreenTest {
    private FakeMediaStore store;
    private EditActivity activity;

    @Before
    public void openTwoPhotos() throws Exception {
        AppHost.start();
        store = FakeMediaStore.install();
        String red = store.addImage("red.png", 60, 40, Color.RED);
        String green = store.addImage("green.png", 40, 60, Color.GREEN);
        activity = Robolectric.buildActivity(EditActivity.class, new Intent().putExtra("paths", new String[]{red, green})).setup().get();
    }

    /**
     * Items follow the order of the container's children: red first, green second, and an added
     * photo third.
     */
    private ImageView item(int index) {
        return (ImageView) activity.itemContainer.getChildAt(index);
    }

    /**
     * A single-pointer event in the view's own coordinates, sent to that view and not through its
     * parents.
     */
    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /**
     * Coordinates are the item bitmap's pixels, not view points.
     */
    private static int pixel(ImageView item, int x, int y) {
        return ((BitmapDrawable) item.getDrawable()).getBitmap().getPixel(x, y);
    }

    /** Waits for the screen the edit screen opens for a result, and returns it set up. */
    private <T extends Activity> T openedForResult(Class<T> type, ShadowActivity.IntentForResult[] request) throws Exception {
        // The one-element array lets the lambda hand back the request.
        // getNextStartedActivityForResult removes what it returns, so this array holds the only
        // copy.
        AppHost.await(() -> (request[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        assertEquals(type.getName(), request[0].intent.getComponent().getClassName());
        // Robolectric does not start the requested screen, so it is built from the same intent.
        return Robolectric.buildActivity(type, request[0].intent).setup().get();
    }

    @Test
    public void anItemIsSelectedMovedGivenAlphaAndDeleted() {
        assertEquals(2, activity.itemContainer.getChildCount());
        ImageView first = item(0);
        // The first touch also selects the item.
        touch(first, MotionEvent.ACTION_DOWN, 10, 10);
        touch(first, MotionEvent.ACTION_MOVE, 40, 30);
        touch(first, MotionEvent.ACTION_UP, 40, 30);
        assertSame(first, activity.selectedItem);
        // The drag from (10, 10) to (40, 30) moves the item by the finger's change, 30 across and
        // 20 down.
        assertEquals(30f, first.getTranslationX(), 0.01);
        assertEquals(20f, first.getTranslationY(), 0.01);
        assertEquals(View.VISIBLE, activity.popupLayout.getVisibility());
        View alphaPanel = activity.findViewById(R.id.ll_sb_alpha);
        assertEquals(View.VISIBLE, alphaPanel.getVisibility());
        ((SeekBar) activity.findViewById(R.id.sb_alpha)).setProgress(100);
        // Progress maps one to one onto image alpha: 100 gives 100.
        assertEquals(100, first.getImageAlpha());

        activity.findViewById(R.id.iv_sticker_delete).performClick();
        assertEquals(1, activity.itemContainer.getChildCount());
        assertEquals(View.VISIBLE, alphaPanel.getVisibility());
        // After a delete, the remaining item must be touched to select it before the next delete.
        touch(item(0), MotionEvent.ACTION_DOWN, 5, 5);
        activity.findViewById(R.id.iv_sticker_delete).performClick();
        assertEquals(0, activity.itemContainer.getChildCount());
        // The alpha panel stays open while any item is left and closes with the last one.
        assertEquals("no item left: no alpha", View.GONE, alphaPanel.getVisibility());
    }

    @Test
    public void erasingTheSelectedItemReplacesItsPixels() throws Exception {
        touch(item(0), MotionEvent.ACTION_DOWN, 5, 5);
        activity.findViewById(R.id.iv_sticker_erase).performClick();
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        EraseCropActivity erase = openedForResult(EraseCropActivity.class, request);
        assertEquals(EditActivity.REQUEST_ERASE, request[0].requestCode);
        // Switches to magic erase so one tap clears the whole uniform red photo.
        erase.magicEraseLayout.performClick();
        PointF at = erase.getTransform();
        // Puts the tap on pixel (30, 20) of the red photo, using the erase view's translation plus
        // zoom times the pixel.
        MotionEvent tap = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at.x + 30 * erase.getCurrentZoom(), at.y + 20 * erase.getCurrentZoom(), 0);
        erase.eraseImageView.dispatchTouchEvent(tap);
        tap.setAction(MotionEvent.ACTION_UP);
        erase.eraseImageView.dispatchTouchEvent(tap);
        // Runs main-looper work queued for up to 300 ms after the tap, before Done is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        erase.doneLayout.performClick();
        AppHost.await(erase::isFinishing);
        shadowOf(activity).receiveResult(request[0].intent, shadowOf(erase).getResultCode(), shadowOf(erase).getResultIntent());
        // Only the selected red item changes; the green one keeps its pixels.
        assertEquals("the red photo is erased", 0, Color.alpha(pixel(item(0), 30, 20)));
        assertEquals(Color.GREEN, pixel(item(1), 20, 30));
    }

    @Test
    public void paintingTheSelectedItemReplacesItsPixels() throws Exception {
        touch(item(1), MotionEvent.ACTION_DOWN, 5, 5);
        activity.findViewById(R.id.iv_sticker_paint).performClick();
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        StickerPaintActivity paint = openedForResult(StickerPaintActivity.class, request);
        paint.stickerPaintView.setBrushVisibility(false);
        // Draws one stroke from (0, 30) to (40, 30) on the green item.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            paint.stickerPaintView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == MotionEvent.ACTION_DOWN ? 0 : 40, 30, 0));
        }
        paint.findViewById(R.id.ll_done).performClick();
        AppHost.await(paint::isFinishing);
        shadowOf(activity).receiveResult(request[0].intent, shadowOf(paint).getResultCode(), shadowOf(paint).getResultIntent());
        assertNotEquals(Color.GREEN, pixel(item(1), 20, 30));
        // A 50 px stroke centred on y 30 covers 5 to 55, so y 58 stays green.
        assertEquals("the stroke is 50 px wide at y 30", Color.GREEN, pixel(item(1), 20, 58));
    }

    /** Taps Next and returns the picture it saved for the effects screen. */
    private Bitmap savedByNext() throws Exception {
        activity.findViewById(R.id.ll_next).performClick();
        AppHost.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // peekNextStartedActivity waits without taking the intent; this call takes it, so a second
        // call to this method sees only its own intent.
        Intent effects = shadowOf(activity).getNextStartedActivity();
        assertEquals(EffectsActivity.class.getName(), effects.getComponent().getClassName());
        return BitmapFactory.decodeFile(effects.getStringExtra("android.intent.extra.IMAGE_PATH"));
    }

    @Test
    public void nextSavesTheCanvasForTheEffectsScreenWhateverPanelIsOpen() throws Exception {
        Bitmap saved = savedByNext();
        // Draws the canvas afresh at its own size; sameAs needs both size and pixels to match.
        Bitmap canvas = Bitmap.createBitmap(activity.canvasLayout.getWidth(), activity.canvasLayout.getHeight(), Bitmap.Config.ARGB_8888);
        activity.canvasLayout.draw(new android.graphics.Canvas(canvas));
        assertTrue(canvas.sameAs(saved));
        // The green item is untouched, so its layout box is where it shows.
        assertEquals(Color.GREEN, saved.getPixel(item(1).getLeft() + item(1).getWidth() / 2, item(1).getTop() + item(1).getHeight() / 2));

        activity.findViewById(R.id.ll_Bg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.backgroundLayout.getVisibility());
        // Saving again with the background panel open must give the same picture.
        assertTrue("the background panel leaves the picture as it was", saved.sameAs(savedByNext()));
    }

    @Test
    public void theItemPopupLiesOffTheCanvasSoAnItemUnderItsOldPlaceTakesTheTap() {
        // Selecting the red item shows the popup.
        touch(item(0), MotionEvent.ACTION_DOWN, 5, 5);
        assertEquals(View.VISIBLE, activity.popupLayout.getVisibility());
        // Lets layout run so the popup and canvas have their places before the green item is
        // moved.
        shadowOf(Looper.getMainLooper()).idle();
        // The green photo goes to the canvas's top right corner, where the popup used to lie.
        item(1).setTranslationX(activity.canvasLayout.getWidth() - item(1).getWidth());
        int[] canvas = new int[2];
        activity.canvasLayout.getLocationInWindow(canvas);
        View window = activity.getWindow().getDecorView();
        // Window coordinates: the canvas's place in the window plus a point 20 px in from its top
        // right corner.
        touch(window, MotionEvent.ACTION_DOWN, canvas[0] + activity.canvasLayout.getWidth() - 20, canvas[1] + 20);
        touch(window, MotionEvent.ACTION_UP, canvas[0] + activity.canvasLayout.getWidth() - 20, canvas[1] + 20);
        assertSame(item(1), activity.selectedItem);
        assertEquals(2, activity.itemContainer.getChildCount());
        // The tap selected the green item without deleting the red one or changing its scale, so
        // no popup control took it.
        assertEquals(1f, item(0).getScaleX(), 0);
    }

    /** Two fingers on the view, that far apart. */
    static MotionEvent twoFingers(int action, float span) {
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        // The two pointers need different ids.
        fingers[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[1].x = span;
        return MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void aFlippedItemPinchesAndStaysMirrored() {
        ImageView first = item(0);
        touch(first, MotionEvent.ACTION_DOWN, 0, 0);
        activity.findViewById(R.id.iv_sticker_flip).performClick();
        assertEquals(-1f, first.getScaleX(), 0);
        // The second pointer, index 1, goes down, starting the pinch with a 100 px span.
        first.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100));
        first.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 200));
        // Going from 100 to 200 doubles the size, and the flip's negative sign on x is kept.
        assertEquals(-2f, first.getScaleX(), 0.001);
        assertEquals(2f, first.getScaleY(), 0.001);
    }

    @Test
    public void theBackgroundTabsCanvasColourAndClose() {
        // Starting from black shows that the white-canvas tap changed the colour.
        activity.canvasLayout.setBackgroundColor(Color.BLACK);
        activity.findViewById(R.id.ll_Bg).performClick();
        assertEquals(View.VISIBLE, activity.backgroundLayout.getVisibility());
        activity.findViewById(R.id.tv_white_canvas).performClick();
        assertEquals(Color.WHITE, ((ColorDrawable) activity.canvasLayout.getBackground()).getColor());
        assertEquals(View.GONE, activity.colorPickerLayout.getVisibility());
    }

    @Test
    public void theAlbumTabAsksForThePermissionThenAddsThePickedPhoto() throws Exception {
        // The album tab first asks for storage access, with request code 3.
        activity.findViewById(R.id.ll_album).performClick();
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Takes any intent already started for a result, so the wait below sees the picker started
        // after the grant.
        shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // 0 is PERMISSION_GRANTED; the code matches the one requested above.
        activity.onRequestPermissionsResult(3, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{0});
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        ImagePickerActivity picker = openedForResult(ImagePickerActivity.class, request);
        picker.list.performItemClick(null, 1, 1);
        picker.list.performItemClick(null, 0, 0);
        // The second tap leaves one photo selected rather than two.
        assertEquals("one photo at a time", 1, picker.selected().size());
        picker.doneButton.performClick();
        shadowOf(activity).receiveResult(request[0].intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The picked photo becomes a third item, is green and is selected.
        assertEquals(3, activity.itemContainer.getChildCount());
        assertEquals(Color.GREEN, pixel(item(2), 1, 1));
        assertSame(item(2), activity.selectedItem);
    }

    @Test
    public void theEditTabShowsTheSelectedPhotoWithErase() throws Exception {
        // With nothing selected the tab only shows a toast.
        activity.findViewById(R.id.ll_edit).performClick();
        assertEquals("Select a photo to edit", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        touch(item(0), MotionEvent.ACTION_DOWN, 5, 5);
        activity.findViewById(R.id.ll_edit).performClick();
        assertTrue(activity.editDialog.dialog.isShowing());
        // Confirming the edit dialog starts the erase screen for a result.
        activity.editDialog.dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        openedForResult(EraseCropActivity.class, request);
    }
}
