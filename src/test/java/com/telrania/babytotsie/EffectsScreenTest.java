/*
 * Robolectric tests of EffectsActivity, opened in template mode on a 200 x 300 blue image. Border
 * and bokeh overlays come from a two-entry list served by AppHost and shown in one shared panel.
 * Tone-curve effects are checked against curves parsed from the same raw files. Done is pressed
 * twice: once to commit the effect, then to save and start FiltersActivity. Offline, an overlay
 * tab shows a toast and leaves the panel closed.
 */
package com.telrania.babytotsie;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.telrania.babytotsie.effects.EffectsActivity;
import com.telrania.babytotsie.filters.FiltersActivity;
import com.telrania.babytotsie.support.AppHost;
import com.telrania.babytotsie.support.FakeMediaStore;
import com.telrania.babytotsie.template.TemplateSelectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;

@RunWith(RobolectricTestRunner.class)
public class EffectsScreenTest {
    private String image;

    @Before
    public void startHost() throws Exception {
        AppHost.start();
        image = FakeMediaStore.install().addImage("canvas.png", 200, 300, Color.BLUE);
    }

    private EffectsActivity effects() {
        // As after the template screen, whose photos the template mode reads.
        TemplateSelectActivity.selectedBitmaps = new ArrayList<>();
        // The templatemode flag is carried on to the filters screen as TEMPLATE, as the effects
        // test checks.
        return Robolectric.buildActivity(EffectsActivity.class, new Intent()
                .putExtra("android.intent.extra.IMAGE_PATH", image).putExtra("templatemode", true)).setup().get();
    }

    /** The curves read from that curve file. */
    static PointF[][] curves(int raw) {
        // Parses the file with the same filter type the activity uses, so the expected curves come
        // from the same parser.
        GPUImageToneCurveFilter filter = new GPUImageToneCurveFilter();
        filter.setFromCurveFileInputStream(RuntimeEnvironment.getApplication().getResources().openRawResource(raw));
        return filter.getCurves();
    }

    /** Opens a tab and taps the first overlay of the list it loads from the server. */
    private static void pickOverlay(EffectsActivity activity, int tab) throws Exception {
        // Both overlay tabs fill bordersRecycler inside fl_borders.
        activity.findViewById(tab).performClick();
        RecyclerView list = activity.bordersRecycler;
        // The list is expected to hold two entries from the host before its first row is tapped.
        AppHost.await(() -> list.getChildCount() == 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_borders).getVisibility());
        list.getChildAt(0).performClick();
    }

    @Test
    public void aBorderFromTheServerFramesTheImageAndDeleteTakesItOff() throws Exception {
        EffectsActivity activity = effects();
        pickOverlay(activity, R.id.ll_border);
        ImageView border = activity.findViewById(R.id.image_border_bitmap);
        // The border loads after the tap, so its bitmap background is awaited.
        AppHost.await(() -> border.getBackground() instanceof BitmapDrawable);
        assertEquals(View.GONE, activity.findViewById(R.id.fl_borders).getVisibility());
        // Picking a border closes the panel; it is opened again so delete is pressed from the
        // shown panel, and the check after shows delete closes it.
        activity.findViewById(R.id.fl_borders).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.image_delete).performClick();
        assertNull(border.getBackground());
        assertEquals(View.GONE, activity.findViewById(R.id.fl_borders).getVisibility());
    }

    @Test
    public void aBokehOverlayShowsWithItsAlphaBar() throws Exception {
        EffectsActivity activity = effects();
        pickOverlay(activity, R.id.ll_bokeh);
        ImageView bokeh = activity.findViewById(R.id.image_bokeh_bitmap);
        AppHost.await(() -> bokeh.getDrawable() != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_alpha).getVisibility());
        ((SeekBar) activity.findViewById(R.id.sb_alpha)).setProgress(100);
        assertEquals(100, bokeh.getImageAlpha());
        // Back leaves the alpha bar and shows the blend control.
        activity.findViewById(R.id.image_sb_back).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_alpha).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image_blend).getVisibility());
    }

    @Test
    public void anEffectTapSetsItsToneCurveAndDoneSavesForTheFiltersScreen() throws Exception {
        EffectsActivity activity = effects();
        activity.findViewById(R.id.ll_effects).performClick();
        assertEquals(View.VISIBLE, activity.effectsRecycler.getVisibility());
        // Lets the list lay out its rows so the view holders exist.
        shadowOf(Looper.getMainLooper()).idle();
        activity.effectsRecycler.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.image_rv_effects).performClick();
        // Row 4 gives the Fugu curves and row 1 the Aimei ones; the second tap replaces the first
        // filter.
        assertArrayEquals("Fugu", curves(R.raw.fugu), ((GPUImageToneCurveFilter) activity.imageEditor.getFilter()).getCurves());
        shadowOf(Looper.getMainLooper()).idle();
        activity.effectsRecycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image_rv_effects).performClick();
        assertArrayEquals("Aimei", curves(R.raw.aimei), ((GPUImageToneCurveFilter) activity.imageEditor.getFilter()).getCurves());
        // The first Done only closes the effects list.
        shadowOf(activity).clickMenuItem(R.id.action_done);
        assertEquals("done first commits the effect", View.GONE, activity.effectsRecycler.getVisibility());
        shadowOf(activity).clickMenuItem(R.id.action_done);
        AppHost.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FiltersActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(android.graphics.BitmapFactory.decodeFile(next.getStringExtra("android.intent.extra.IMAGE_PATH")));
        // The extra comes from templatemode.
        assertTrue(next.getBooleanExtra("TEMPLATE", false));
    }

    @Test
    public void offlineTheOverlayTabsSaySo() {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // The network goes away before the activity is built.
        shadowOf(manager).setActiveNetworkInfo(null);
        EffectsActivity activity = effects();
        activity.findViewById(R.id.ll_space).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No Internet Connection", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The panel stays closed when the tab is tapped offline.
        assertEquals(View.GONE, ((FrameLayout) activity.findViewById(R.id.fl_borders)).getVisibility());
    }
}
