/*
 * Robolectric tests of the edit screen's background panel. Before each test a 40 x 40 red photo is
 * opened in EditActivity and the background tab is clicked. The tests tap local tiles and remote
 * categories and backgrounds served by AppHost. They check the canvas background by comparing
 * centre pixels, and check the toasts shown offline and on a failed load.
 */
package com.telrania.babytotsie;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrania.babytotsie.edit.EditActivity;
import com.telrania.babytotsie.support.AppHost;
import com.telrania.babytotsie.support.FakeMediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

import app.editor.adapter.BgSubCategoryAdapter;

@RunWith(RobolectricTestRunner.class)
public class BackgroundsTest {
    private EditActivity activity;

    @Before
    public void openThePhoto() throws Exception {
        // The host starts before the activity is built, and its BASE address is where the served
        // image is read back from below.
        AppHost.start();
        String photo = FakeMediaStore.install().addImage("photo.png", 40, 40, Color.RED);
        // The "paths" extra carries the photo paths the edit screen opens with.
        activity = Robolectric.buildActivity(EditActivity.class, new Intent().putExtra("paths", new String[]{photo})).setup().get();
        activity.findViewById(R.id.ll_Bg).performClick();
    }

    private void tapLocal(int position) throws Exception {
        RecyclerView tiles = activity.findViewById(R.id.rv_horizontal_local_bg);
        // findViewHolderForAdapterPosition gives null until the list has laid that row out, so the
        // click waits for it.
        AppHost.await(() -> tiles.findViewHolderForAdapterPosition(position) != null);
        tiles.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Samples each bitmap at its own centre, so two bitmaps of different sizes can be compared.
     */
    private static int colourOf(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void aLocalTileSetsItsBackgroundOnTheCanvas() throws Exception {
        // Tile 3 is checked against local_bg3. Tile 0 is the one that opens the remote panel, as
        // the next test shows.
        tapLocal(3);
        Bitmap background = ((BitmapDrawable) activity.canvasLayout.getBackground()).getBitmap();
        assertEquals(colourOf(BitmapFactory.decodeResource(activity.getResources(), R.drawable.local_bg3)), colourOf(background));
    }

    @Test
    public void theMoreTileOpensTheRemoteCategoriesKidFirstAndATappedBackgroundLandsOnTheCanvas() throws Exception {
        tapLocal(0);
        assertEquals(View.VISIBLE, activity.subCategoryPanel.getVisibility());
        RecyclerView categories = activity.findViewById(R.id.rv_bg_category);
        RecyclerView backgrounds = activity.findViewById(R.id.rv_bg_sub_category);
        // Three categories and two backgrounds are what the served data is expected to give; both
        // lists must be filled before the checks.
        AppHost.await(() -> categories.getChildCount() == 3 && backgrounds.getChildCount() == 2);
        assertEquals("Kid", ((TextView) categories.getChildAt(0)).getText().toString());
        // The first category's backgrounds are listed first, so the list starts with a kid image.
        assertEquals("bg_kid_1.png", ((BgSubCategoryAdapter) backgrounds.getAdapter()).model.backgrounds.get(0).image);

        assertEquals("Nature", ((TextView) categories.getChildAt(1)).getText().toString());
        categories.getChildAt(1).performClick();
        // Waiting for the first image to change shows the Nature list has replaced the Kid one.
        // The child count makes sure its rows are laid out before the click.
        AppHost.await(() -> ((BgSubCategoryAdapter) backgrounds.getAdapter()).model.backgrounds.get(0).image.equals("bg_nature_1.png")
                && backgrounds.getChildCount() == 2);
        // The tap goes to the row's image view rather than the row.
        backgrounds.getChildAt(0).findViewById(R.id.image).performClick();
        AppHost.await(() -> activity.subCategoryPanel.getVisibility() == View.GONE);
        Bitmap background = ((BitmapDrawable) activity.canvasLayout.getBackground()).getBitmap();
        // Reads the same file straight from the host so the expected colour comes from what was
        // served.
        try (InputStream served = new URL(AppHost.BASE + "/files/images/bg_nature_1.png").openStream()) {
            assertEquals(colourOf(BitmapFactory.decodeStream(served)), colourOf(background));
        }
    }

    @Test
    public void offlineACategoryTapSaysSo() throws Exception {
        tapLocal(0);
        RecyclerView categories = activity.findViewById(R.id.rv_bg_category);
        AppHost.await(() -> categories.getChildCount() == 3);
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network goes away only after the categories have loaded, so only the tap itself
        // meets the offline check.
        shadowOf(manager).setActiveNetworkInfo(null);
        categories.getChildAt(2).performClick();
        assertEquals("Please enable internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCategoryThatFailsToLoadSaysSo() throws Exception {
        // Calls the presenter directly with a category id, skipping the panel.
        activity.presenter.loadBackgrounds(9999);
        // The loading toast is already showing when the call returns; the error toast comes later,
        // so it is awaited.
        assertEquals("loading..", ShadowToast.getTextOfLatestToast());
        AppHost.await(() -> "Server error".equals(ShadowToast.getTextOfLatestToast()));
    }
}
