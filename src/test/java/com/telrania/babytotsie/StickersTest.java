/*
 * Robolectric tests of stickers on the edit screen. Before each test the host starts, a 40×40 red
 * image goes into the fake media store, EditActivity opens on its path, and the stickers tool is
 * clicked open. Helpers tap a sticker tile once its view holder exists, send single-pointer touch
 * events straight to the sticker view, and read a sticker's position and scale from its matrix.
 * One test drives a local sticker through its drag, zoom, flip and delete handles. The other waits
 * for the server's sticker model and adds a sticker from a remote category.
 */
package com.telrania.babytotsie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telrania.babytotsie.TextSticker.StickerView;
import com.telrania.babytotsie.edit.EditActivity;
import com.telrania.babytotsie.support.AppHost;
import com.telrania.babytotsie.support.FakeMediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.sticker2.DrawableSticker;
import app.sticker2.Sticker;

@RunWith(RobolectricTestRunner.class)
public class StickersTest {
    /**
     * Edit screen opened in `openThePhoto`; it holds the sticker view and the sticker panels.
     */
    private EditActivity activity;
    /**
     * The activity's sticker view. Touches go straight to it, and it holds the current sticker and
     * the list of stickers.
     */
    private StickerView view;

    @Before
    public void openThePhoto() throws Exception {
        AppHost.start();
        String photo = FakeMediaStore.install().addImage("photo.png", 40, 40, Color.RED);
        activity = Robolectric.buildActivity(EditActivity.class, new Intent().putExtra("paths", new String[]{photo})).setup().get();
        view = activity.stickerView;
        activity.findViewById(R.id.ll_stickers).performClick();
    }

    /**
     * The tile list binds asynchronously, and `findViewHolderForAdapterPosition` returns null
     * until that position is laid out. The wait comes before the click so the click cannot hit a
     * null holder.
     */
    private void tapTile(int position) throws Exception {
        RecyclerView tiles = activity.findViewById(R.id.rv_horizontal_sticker);
        AppHost.await(() -> tiles.findViewHolderForAdapterPosition(position) != null);
        tiles.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private void touch(int action, float x, float y) {
        // Each call obtains a fresh event with down time 0 and no meta state. Only the action and
        // view coordinates vary.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** Where a point of the sticker lies on the view now. */
    private static float[] onView(Sticker sticker, float x, float y) {
        // `mapPoints` overwrites the array in place, turning sticker-local coordinates into view
        // coordinates.
        float[] point = {x, y};
        sticker.matrix.mapPoints(point);
        return point;
    }

    private static float scaleOf(Sticker sticker) {
        float[] values = new float[9];
        sticker.matrix.getValues(values);
        // The length of the matrix's mapped x axis, taken from scale-x and skew-y, gives the scale
        // whatever the rotation. For example, a 1.5 zoom turned 90° stores 0 and 1.5 there, and
        // hypot gives 1.5.
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    @Test
    public void aLocalStickerIsAddedSelectedDraggedZoomedFlippedAndDeleted() throws Exception {
        // Tile 2 adds a local drawable sticker. It is centred horizontally on the view to within
        // one pixel.
        tapTile(2);
        AppHost.await(() -> view.getCurrentSticker() != null);
        Sticker sticker = view.getCurrentSticker();
        assertTrue(sticker instanceof DrawableSticker);
        int width = sticker.getWidth();
        float[] centre = onView(sticker, width / 2f, sticker.getHeight() / 2f);
        assertEquals("centred", view.getWidth() / 2f, centre[0], 1);

        // A down, move and up from the centre drags the sticker, so its centre moves by the same
        // 30 and 20 to within half a pixel.
        touch(MotionEvent.ACTION_DOWN, centre[0], centre[1]);
        touch(MotionEvent.ACTION_MOVE, centre[0] + 30, centre[1] + 20);
        touch(MotionEvent.ACTION_UP, centre[0] + 30, centre[1] + 20);
        float[] moved = onView(sticker, width / 2f, sticker.getHeight() / 2f);
        assertEquals(centre[0] + 30, moved[0], 0.5);
        assertEquals(centre[1] + 20, moved[1], 0.5);

        float scale = scaleOf(sticker);
        // The bottom-right corner is the zoom handle. Dragging it to 1.5 times its distance from
        // the moved centre scales the sticker by 1.5; a corner 40 px right of centre, for
        // instance, is dragged to 60 px.
        float[] corner = onView(sticker, width, sticker.getHeight());
        touch(MotionEvent.ACTION_DOWN, corner[0], corner[1]);
        touch(MotionEvent.ACTION_MOVE, moved[0] + (corner[0] - moved[0]) * 1.5f, moved[1] + (corner[1] - moved[1]) * 1.5f);
        touch(MotionEvent.ACTION_UP, moved[0] + (corner[0] - moved[0]) * 1.5f, moved[1] + (corner[1] - moved[1]) * 1.5f);
        assertEquals("the zoom handle", scale * 1.5f, scaleOf(sticker), 0.01);

        float[] topRight = onView(sticker, width, 0);
        // A tap with no move on the top-right corner is the flip handle.
        touch(MotionEvent.ACTION_DOWN, topRight[0], topRight[1]);
        touch(MotionEvent.ACTION_UP, topRight[0], topRight[1]);
        assertTrue("the flip handle", sticker.flippedHorizontally);

        // Which local x lands on the sticker's top-left corner depends on the flip flag, so the
        // test chooses it from that flag before tapping the delete handle.
        float[] topLeft = onView(sticker, sticker.flippedHorizontally ? width : 0, 0);
        touch(MotionEvent.ACTION_DOWN, topLeft[0], topLeft[1]);
        touch(MotionEvent.ACTION_UP, topLeft[0], topLeft[1]);
        assertNull("the delete handle", view.getCurrentSticker());
        assertTrue(view.stickers.isEmpty());
    }

    @Test
    public void aRemoteCategorysStickerIsAddedFromTheServer() throws Exception {
        // The remote model has to arrive before tile 0 can open the category panel. Opening it
        // hides the bottom menu.
        AppHost.await(() -> activity.stickersModel != null);
        tapTile(0);
        View panel = activity.findViewById(R.id.ll_sticker);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, activity.bottomMenu.getVisibility());
        RecyclerView categories = activity.findViewById(R.id.rv_sticker_categories);
        RecyclerView stickers = activity.findViewById(R.id.rv_sticker_sub_categories);
        AppHost.await(() -> categories.getChildCount() == 2 && stickers.getChildCount() == 2);
        // After the second category is clicked, the wait holds until the sticker list's adapter
        // shows that category's first image and two items. Only then does the click land on the
        // new category's sticker rather than the old one.
        categories.getChildAt(1).performClick();
        AppHost.await(() -> stickers.getAdapter() != null
                && ((app.sticker.StickerSubCategoryAdapter) stickers.getAdapter()).model.categories.get(0).image.equals("st_toys_1.png")
                && stickers.getChildCount() == 2);
        stickers.getChildAt(0).findViewById(R.id.iv_rv_sticker_sub_categories).performClick();
        AppHost.await(() -> view.getCurrentSticker() != null);
        // The added sticker is 120 wide. It is both current and first in the list, and the panel
        // closes as the menu comes back.
        assertEquals(120, view.getCurrentSticker().getWidth());
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, activity.bottomMenu.getVisibility());
        assertFalse(view.stickers.isEmpty());
        assertSame(view.getCurrentSticker(), view.stickers.get(0));
    }
}
