/*
 * Robolectric tests of the template flow. A template is picked on TemplateSelectActivity, photos
 * are chosen on the album library's screen, and the result is handed back. The edit screen then
 * lays the chosen photos into the template's slots. Before each test three images of different
 * sizes and colours go into the fake media store. `pickInAlbum` runs the album screen by hand and
 * feeds its result back to the template screen. The tests set or read static state shared between
 * screens: the library's `Fishton` singleton and TemplateSelectActivity's `selectedBitmaps` and
 * `selectMode`.
 */
package com.telrania.babytotsie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sangcomz.fishbun.Fishton;
import com.sangcomz.fishbun.ui.album.AlbumActivity;
import com.telrania.babytotsie.edit.EditActivity;
import com.telrania.babytotsie.support.AppHost;
import com.telrania.babytotsie.support.FakeMediaStore;
import com.telrania.babytotsie.template.TemplateSelectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import unnamed.EditActivityItemClickListener;

@RunWith(RobolectricTestRunner.class)
public class TemplateScreenTest {
    /**
     * Fake media store holding the three images added before each test. Tests may add raw rows to
     * its `images` list.
     */
    private FakeMediaStore store;

    @Before
    public void startHost() throws Exception {
        AppHost.start();
        store = FakeMediaStore.install();
        store.addImage("one.png", 80, 60, Color.RED);
        store.addImage("two.png", 60, 80, Color.GREEN);
        store.addImage("three.jpg", 50, 50, Color.BLUE);
    }

    /** Runs the album screen opened for request 27, taps those images, and hands the result back. */
    private static void pickInAlbum(TemplateSelectActivity activity, int... taps) {
        // Throws if the template screen did not start an activity for result, and fails unless it
        // used request code 27.
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(27, album.requestCode);
        AlbumActivity screen = Robolectric.buildActivity(AlbumActivity.class, album.intent).setup().get();
        for (int i : taps) {
            // Each tap clicks the list item with a null view and the same position and id. Tapping
            // a picked image again unpicks it.
            screen.list.performItemClick(null, i, i);
        }
        screen.doneButton.performClick();
        // Hands the album's result code and intent to the template screen as its activity result.
        shadowOf(activity).receiveResult(album.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void aTemplatesPhotosArePickedAndLaidIntoItsSlotsOnTheEditScreen() throws Exception {
        TemplateSelectActivity activity = Robolectric.buildActivity(TemplateSelectActivity.class).setup().get();
        RecyclerView templates = activity.findViewById(R.id.rv_template);
        assertEquals(25, templates.getAdapter().getItemCount());
        // Tapping template 2 sets the library's max count to 3, the number of photos that template
        // needs.
        templates.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_template).performClick();
        assertEquals(3, Fishton.getInstance().maxCount);

        // The first image, tapped off and on again, comes after the third.
        pickInAlbum(activity, 0, 2, 0, 0);
        assertEquals("Add 1 more images", ShadowToast.getTextOfLatestToast());

        // The album opens again with the two chosen before.
        pickInAlbum(activity, 1);
        Intent[] started = new Intent[1];
        // The array cell lets the lambda store the intent. Each poll takes the next started
        // intent, and any that does not target EditActivity is dropped.
        AppHost.await(() -> {
            started[0] = shadowOf(activity).getNextStartedActivity();
            return started[0] != null && started[0].getComponent().getClassName().equals(EditActivity.class.getName());
        });
        Intent edit = started[0];
        assertTrue(edit.getBooleanExtra("templatemode", false));
        // The intent carries only the template flag; the three bitmaps reach the edit screen
        // through the static `selectedBitmaps`.
        assertEquals(3, TemplateSelectActivity.selectedBitmaps.size());

        EditActivity editScreen = Robolectric.buildActivity(EditActivity.class, edit).setup().get();
        assertEquals(3, editScreen.slots.size());
        assertEquals(3, editScreen.itemContainer.getChildCount());
        int[] picked = {Color.BLUE, Color.RED, Color.GREEN};
        for (int i = 0; i < 3; i++) {
            Bitmap photo = ((BitmapDrawable) editScreen.slots.get(i).getDrawable()).getBitmap();
            // Give or take the JPEG's rounding.
            assertEquals("slot " + i + " in the order picked", picked[i] & 0xFFE0E0E0, photo.getPixel(1, 1) & 0xFFE0E0E0);
        }
    }

    @Test
    public void anImageTheStoreGivesNoPathIsToldUnsupportedAndTheTemplateOpens() throws Exception {
        // A fourth row with a null where the store gives the path. Picking 0, 1 and 3 still opens
        // the edit screen, but with the "Image not supported" toast and only two bitmaps.
        store.images.add(new Object[]{4L, null, "gone.png"});
        TemplateSelectActivity activity = Robolectric.buildActivity(TemplateSelectActivity.class).setup().get();
        RecyclerView templates = activity.findViewById(R.id.rv_template);
        templates.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_template).performClick();
        pickInAlbum(activity, 0, 1, 3);
        AppHost.await(() -> {
            Intent started = shadowOf(activity).getNextStartedActivity();
            return started != null && started.getComponent().getClassName().equals(EditActivity.class.getName());
        });
        assertEquals("Image not supported", ShadowToast.getTextOfLatestToast());
        assertEquals(2, TemplateSelectActivity.selectedBitmaps.size());
    }

    @Test
    public void theFramesTabShowsTheTemplatesAndATapLaysThePhotosIntoOne() throws Exception {
        // A fresh fake store with two 40×40 images hides the one set up before the test. The
        // frames tab lists the same 25 templates. Template 1 gives two slots, and clicking slot 1
        // makes it the selected item.
        FakeMediaStore store = FakeMediaStore.install();
        String[] paths = {store.addImage("a.png", 40, 40, Color.RED), store.addImage("b.png", 40, 40, Color.GREEN)};
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, new Intent().putExtra("paths", paths)).setup().get();
        edit.findViewById(R.id.ll_frames).performClick();
        RecyclerView frames = edit.findViewById(R.id.rv_frames);
        assertEquals(View.VISIBLE, frames.getVisibility());
        assertEquals(25, frames.getAdapter().getItemCount());
        AppHost.await(() -> frames.findViewHolderForAdapterPosition(1) != null);
        frames.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_template).performClick();
        assertEquals(2, edit.slots.size());
        edit.slots.get(1).performClick();
        assertSame(edit.slots.get(1), edit.selectedItem);
    }

    @Test
    public void aSlotKeyStoresItsSlotAndSelectsIt() {
        // Template mode reads its photos from the static fields, so five bitmaps and select mode 0
        // are set before the activity opens.
        TemplateSelectActivity.selectMode = 0;
        TemplateSelectActivity.selectedBitmaps = new java.util.ArrayList<>();
        for (int i = 0; i < 5; i++) {
            TemplateSelectActivity.selectedBitmaps.add(android.graphics.Bitmap.createBitmap(10, 10, android.graphics.Bitmap.Config.ARGB_8888));
        }
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, new Intent().putExtra("templatemode", true)).setup().get();
        // The listener built with 104 selects slot index 3. Clicking slot 1 then moves the
        // selection and shows the popup layout.
        new EditActivityItemClickListener(104, edit).onClick(null);
        assertEquals(3, edit.selectedIndex);
        assertSame(edit.slots.get(3), edit.selectedItem);
        edit.slots.get(1).performClick();
        assertEquals(1, edit.selectedIndex);
        assertEquals(View.VISIBLE, edit.popupLayout.getVisibility());
    }
}
