/*
 * Checks the home screen under Robolectric: its launch buttons, the more-apps grid and rotating
 * promo image that fill from server data, the exit dialog on back, the offline snackbar, and the
 * error callback of StickersLoader. Loads complete asynchronously, so each test waits with
 * AppHost.await on a view count or a model field before acting. Taps are checked through the
 * intents the activity starts, compared against store page addresses built by storePage.
 */
package com.telrania.babytotsie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telrania.babytotsie.main.MainActivity;
import com.telrania.babytotsie.support.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.promo.model.StickersModel;
import app.remote.content.StickersLoader;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void startHost() throws Exception {
        AppHost.start();
    }

    /**
     * Builds the store details address for a package id. Tests compare it with the data string of
     * the started intent.
     */
    private static String storePage(String packageName) {
        return "https://play.google.com/store/apps/details?id=" + packageName;
    }

    @Test
    public void appStartsOnTheHomeScreenWithItsButtons() {
        // The manifest must name MyApplication as the application class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each of the three home buttons must be shown and must have a click listener.
        for (int id : new int[]{R.id.iv_start, R.id.collage, R.id.iv_ad}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
            assertTrue(activity.findViewById(id).hasOnClickListeners());
        }
    }

    @Test
    public void moreAppsGridFillsFromTheServerAndATapOpensThatAppsStorePage() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rv_more_apps);
        // The grid fills asynchronously, so the test waits until three item views are attached
        // before reading the second one.
        AppHost.await(() -> grid.getChildCount() == 3);
        assertEquals("Coloring", ((TextView) grid.getChildAt(1).findViewById(R.id.tv_rv_categories)).getText().toString());
        grid.getChildAt(1).findViewById(R.id.iv_rv_more_apps).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(storePage("com.example.coloring"), intent.getDataString());
        // The intent is also restricted to the store app's package, so only that app can handle
        // it.
        assertEquals("com.android.vending", intent.getPackage());
    }

    @Test
    public void promoImageRotatesAndATapOpensThePromoShown() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The promo image uses adAppsModel once it is loaded. Before that, a tap would hit the
        // fallback checked at the end of this test.
        AppHost.await(() -> activity.adAppsModel != null);
        activity.findViewById(R.id.iv_ad).performClick();
        assertEquals(storePage("com.example.stories"), shadowOf(activity).getNextStartedActivity().getDataString());
        // Advancing the main looper clock by three seconds moves the rotation on by one promo. The
        // order goes stories, then abc, then back to stories, so the promos form a cycle of two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.findViewById(R.id.iv_ad).performClick();
        assertEquals(storePage("com.example.abc"), shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.findViewById(R.id.iv_ad).performClick();
        assertEquals("wraps round", storePage("com.example.stories"), shadowOf(activity).getNextStartedActivity().getDataString());
        // With the model cleared, a tap falls back to the app's own store page.
        activity.adAppsModel = null;
        activity.findViewById(R.id.iv_ad).performClick();
        assertEquals("no data: the app's own page", storePage(activity.getPackageName()), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backShowsTheExitDialogWithTheAppsWhoseButtonsExitOrCancel() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The exit dialog lists the more-apps entries, so the model must be loaded before back is
        // pressed.
        AppHost.await(() -> activity.moreAppsModel != null);
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView apps = dialog.findViewById(R.id.rvExit);
        // The dialog's list fills after the dialog shows, so the test waits for three rows again.
        AppHost.await(() -> apps.getChildCount() == 3);
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel only dismisses the dialog; the activity keeps running.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // The exit button is taken from the dialog object of the first back press. This passes
        // only if that dialog still drives the exit after the second back.
        dialog.findViewById(R.id.tv_exit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startAndCollageOpenThePreviewWithTheirFreestyleFlag() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.collage).performClick();
        Intent collage = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), collage.getComponent().getClassName());
        assertTrue(collage.getBooleanExtra("FREESTYLE", false));
        activity.findViewById(R.id.iv_start).performClick();
        // With a default of true, a missing FREESTYLE extra would fail here, so start must pass
        // the flag explicitly as false.
        assertFalse(shadowOf(activity).getNextStartedActivity().getBooleanExtra("FREESTYLE", true));
    }

    @Test
    public void offlineTheHomeScreenSaysSo() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat the device as offline before the activity is
        // built.
        shadowOf(manager).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The snackbar's text view is found through the decor view by the Material library's id.
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("please enable internet for more cool apps", text.getText().toString());
        activity.onBackPressed();
        // Offline, back shows no dialog at all, so ShadowDialog has none to return.
        assertNull("no exit dialog offline", ShadowDialog.getLatestDialog());
    }

    @Test
    public void aRefCodeWithNoRowReachesTheErrorPath() throws Exception {
        // A one-element array lets the anonymous listener hand its result to the test while the
        // variable itself stays effectively final.
        String[] error = new String[1];
        // The constructor alone starts the load. The ref code 9999 has no matching row, and the
        // loader must report that as an error.
        new StickersLoader(9999, new StickersLoader.StickersListener() {
            @Override
            public void onLoaded(StickersModel model) {
                // A success also writes a non-null marker, so a wrong outcome fails the assertion
                // instead of leaving the await polling.
                error[0] = "loaded";
            }

            @Override
            public void onError(String message) {
                error[0] = message;
            }
        });
        // Waits for either callback, since the result arrives asynchronously.
        AppHost.await(() -> error[0] != null);
        assertEquals("Server error", error[0]);
    }
}
