/*
 * Drives the photo filter screen under Robolectric. Each test opens FiltersActivity on a 300 x 200
 * red PNG held in a FakeMediaStore, taps menu rows, sets seek bars or picks effects, and reads
 * back the GPUImage filter that ends up applied. The adjust helper idles the main looper, taps one
 * menu row and sets that row's bar, so the first test walks the rows in order. The last test taps
 * done, waits with AppHost.await for the save to finish, then checks the written file, the media
 * store row and the ShareActivity intent.
 */
package com.telrania.babytotsie;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.telrania.babytotsie.filters.FiltersActivity;
import com.telrania.babytotsie.share.ShareActivity;
import com.telrania.babytotsie.support.AppHost;
import com.telrania.babytotsie.support.FakeMediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

@RunWith(RobolectricTestRunner.class)
public class FiltersScreenTest {
    /**
     * Replaced for each test in startHost. Its inserted list is read to check the gallery entry
     * the save adds.
     */
    private FakeMediaStore store;
    /**
     * Path of the red source photo, passed to the activity as its image extra.
     */
    private String image;

    /**
     * Runs before every test, so each test starts with a fresh host and a store that holds just
     * this one image.
     */
    @Before
    public void startHost() throws Exception {
        AppHost.start();
        store = FakeMediaStore.install();
        image = store.addImage("photo.png", 300, 200, Color.RED);
    }

    /**
     * Builds the screen with the photo path and the TEMPLATE flag, then takes it through setup so
     * its views and menu exist. False gives the four-row adjustment menu and true gives the
     * five-row template menu.
     */
    private FiltersActivity filters(boolean template) {
        return Robolectric.buildActivity(FiltersActivity.class, new Intent()
                .putExtra("android.intent.extra.IMAGE_PATH", image).putExtra("TEMPLATE", template)).setup().get();
    }

    /** Taps the filter menu's item and moves the seek bar it shows, as a user's drag would. */
    private static void adjust(FiltersActivity activity, int item, SeekBar bar, int progress) {
        // RecyclerView creates view holders only at layout, and layout waits on the main looper.
        // Without this idle, findViewHolderForAdapterPosition can return null.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView menu = activity.findViewById(R.id.rv_filters);
        menu.findViewHolderForAdapterPosition(item).itemView.performClick();
        // Checks that the tap showed this row's bar before its progress is set, so a wrong row
        // fails here rather than at the filter check.
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.setProgress(progress);
    }

    @Test
    public void eachSeekBarSetsItsFilterWithinItsClamp() {
        FiltersActivity activity = filters(false);
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.rv_filters)).getAdapter().getItemCount());
        adjust(activity, 0, activity.brightnessBar, 5);
        assertSame(activity.brightnessFilter, activity.gpuImage.getFilter());
        // The filter must hold the clamped value: progress 5 is taken as 20, which the test
        // expects to give a brightness of -0.6.
        assertEquals("5 is raised to 20", -0.6f, ((GPUImageBrightnessFilter) activity.brightnessFilter).getBrightness(), 1e-4);
        adjust(activity, 1, activity.contrastBar, 3);
        // Choosing the contrast row hides the brightness bar, so only one bar shows at a time.
        assertEquals(View.GONE, activity.brightnessBar.getVisibility());
        assertSame(activity.contrastFilter, activity.gpuImage.getFilter());
        assertEquals("3 is raised to 15", 0.3f, ((GPUImageContrastFilter) activity.contrastFilter).getContrast(), 1e-4);
        adjust(activity, 2, activity.saturationBar, 40);
        // 40 lies inside the saturation clamp, so it is used as is and yields 0.8.
        assertEquals(0.8f, ((GPUImageSaturationFilter) activity.saturationFilter).getSaturation(), 1e-4);
        adjust(activity, 3, activity.vignetteBar, 90);
        assertSame(activity.vignetteFilter, activity.gpuImage.getFilter());
        // Here the clamp works from above: 90 is cut to 70, giving a vignette start of 0.7.
        assertEquals("90 is lowered to 70", 0.7f, ((GPUImageVignetteFilter) activity.vignetteFilter).getVignetteStart(), 1e-4);
    }

    @Test
    public void inTemplateModeTheMenuOffersTheToneCurveEffects() {
        FiltersActivity activity = filters(true);
        RecyclerView menu = activity.findViewById(R.id.rv_filters);
        // Template mode has one row more than the four in normal mode, and its row 0 opens the
        // effects list instead of a seek bar.
        assertEquals(5, menu.getAdapter().getItemCount());
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(View.VISIBLE, activity.effectsList.getVisibility());
        // The effects list is laid out only after this idle, so its view holders can be found.
        shadowOf(Looper.getMainLooper()).idle();
        // The click goes to the image inside row 4, which is the view the test expects to handle
        // the tap.
        activity.effectsList.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.image_rv_effects).performClick();
        GPUImageToneCurveFilter curve = (GPUImageToneCurveFilter) activity.gpuImage.getFilter();
        assertEquals("four curves read from the raw curve file", 4, curve.getCurves().length);
        assertArrayEquals("Fugu", EffectsScreenTest.curves(R.raw.fugu), curve.getCurves());
        // Idles again so the list settles after the first pick; after row 1 is tapped, the current
        // filter must hold exactly Aimei's curves.
        shadowOf(Looper.getMainLooper()).idle();
        activity.effectsList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image_rv_effects).performClick();
        assertArrayEquals("Aimei", EffectsScreenTest.curves(R.raw.aimei), ((GPUImageToneCurveFilter) activity.gpuImage.getFilter()).getCurves());
    }

    @Test
    public void saveWritesTheWatermarkedImageAddsItToTheGalleryAndOpensTheShareScreen() throws Exception {
        FiltersActivity activity = filters(false);
        activity.findViewById(R.id.image_done).performClick();
        // The save finishes off the main thread, so the test polls. peekNextStartedActivity leaves
        // the intent queued for the next line to take.
        AppHost.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        String path = next.getStringExtra("android.intent.extra.IMAGE_PATH");
        File saved = new File(path);
        // The file goes into a Baby Totsie folder under the public Pictures directory.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Baby Totsie"), saved.getParentFile());
        assertTrue(path.endsWith(".png"));
        Bitmap written = BitmapFactory.decodeFile(path);
        // Pixel (5, 5) is far from the watermark and no filter was changed, so it keeps the source
        // red.
        assertEquals(Color.RED, written.getPixel(5, 5));
        // The watermark is a third of the width wide, in the bottom right corner.
        int markWidth = written.getWidth() / 3;
        // The mark keeps a 300 : 90 shape, so for a 300-pixel-wide output markWidth is 100 and
        // markHeight is 30.
        int markHeight = markWidth * 90 / 300;
        // If the output keeps the 300 x 200 size, the probe is at (204, 185): four pixels inside
        // the mark's left edge and halfway up it.
        assertEquals(0xFFE91E63, written.getPixel(written.getWidth() - markWidth + 4, written.getHeight() - markHeight / 2));
        // The first row added to the media store must point its _data column at the saved file and
        // mark it as a PNG.
        assertEquals(path, store.inserted.get(0).getAsString("_data"));
        assertEquals("image/png", store.inserted.get(0).getAsString("mime_type"));
        assertTrue(activity.isFinishing());
    }
}
