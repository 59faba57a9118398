/*
 * Robolectric tests of the share screen, which opens on a saved image. Before each test the app
 * host starts and a small PNG is written into the public Pictures folder, and `share()` opens
 * ShareActivity with that file's absolute path as an extra. Helpers fake installed receiver apps
 * in the shadow package manager, read the Snackbar text once the main looper is drained, and check
 * a sent intent's action, package, type and stream URI. Each test clicks a button and then takes
 * the next started intent from the shadow activity. That queue hands intents out in order, so each
 * assertion matches the click just before it.
 */
package com.telrania.babytotsie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.telrania.babytotsie.share.ShareActivity;
import com.telrania.babytotsie.support.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareScreenTest {
    /**
     * The application from Robolectric's environment; its package manager is where `install`
     * registers the fake apps.
     */
    private Application app;
    /**
     * Absolute path of the PNG written in `startHost`, passed to every ShareActivity this class
     * opens.
     */
    private String imagePath;

    @Before
    public void startHost() throws Exception {
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
        // The file must sit under Pictures in the app's folder, because `assertSharedTo` only
        // checks that the stream path ends with "saved.png". `mkdirs` returns false when the
        // folder already exists, and that result is ignored.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Baby Totsie");
        dir.mkdirs();
        File image = new File(dir, "saved.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A 20×20 ARGB bitmap compressed at quality 100 is enough to give the screen a real,
            // decodable image file.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        imagePath = image.getAbsolutePath();
    }

    private ShareActivity share() {
        // `setup()` runs the activity through create, start and resume. Each call gives a new
        // activity on the same file, which the rating-dialog tests rely on.
        return Robolectric.buildActivity(ShareActivity.class, new Intent().putExtra("android.intent.extra.IMAGE_PATH", imagePath)).setup().get();
    }

    /** Puts an app on the device that takes shared images. */
    private void install(String packageName) {
        // Registering the package alone only makes it known to the package manager. The resolve
        // info added at the end answers only an ACTION_SEND of type image/jpeg limited to that
        // package, so a share button finds the app only if it asks with exactly that intent.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo receiver = new ResolveInfo();
        receiver.activityInfo = new ActivityInfo();
        receiver.activityInfo.packageName = packageName;
        receiver.activityInfo.name = "Receiver";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/jpeg").setPackage(packageName), receiver);
    }

    /**
     * Draining the main looper first lets the posted Snackbar attach to the window. If no Snackbar
     * was shown, the `findViewById` lookup returns null and the cast call throws.
     */
    private static String snackbar(ShareActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    /**
     * Every direct share must be an image/jpeg ACTION_SEND aimed at one package. Its EXTRA_STREAM
     * must be a content URI from the app's file provider authority rather than the raw file path.
     */
    private void assertSharedTo(Intent intent, String packageName) {
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals(packageName, intent.getPackage());
        assertEquals("image/jpeg", intent.getType());
        Uri stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.telrania.babytotsie.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("saved.png"));
    }

    @Test
    public void facebookAndInstagramShareTheImageToTheirAppWithNobodySignedIn() {
        install("com.facebook.katana");
        install("com.instagram.android");
        ShareActivity activity = share();
        activity.findViewById(R.id.ll_facebook).performClick();
        // With both apps installed but nobody signed in, the first "ShareApi" log entry must be
        // the permissions message. The screen still starts an app intent afterwards, as the next
        // assertion shows.
        assertEquals("Insufficient permissions for sharing content via Api.", ShadowLog.getLogsForTag("ShareApi").get(0).msg);
        assertSharedTo(shadowOf(activity).getNextStartedActivity(), "com.facebook.katana");
        activity.findViewById(R.id.ll_instagram).performClick();
        assertSharedTo(shadowOf(activity).getNextStartedActivity(), "com.instagram.android");
    }

    @Test
    public void withoutTheAppTheButtonSaysItIsNotAvailable() {
        // No receiver is registered here, so each button shows its own "not available" Snackbar.
        // The null check proves neither click started an activity.
        ShareActivity activity = share();
        activity.findViewById(R.id.ll_facebook).performClick();
        assertEquals("Facebook app not available", snackbar(activity));
        activity.findViewById(R.id.ll_instagram).performClick();
        assertEquals("Instagram app not available", snackbar(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareOpensTheChooserAndMoreTheDevelopersStorePage() {
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "Store";
        // The store resolves only the developer-page URL restricted to the store's package. The
        // "more" button therefore yields a started intent whose data string is exactly that URL.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")).setPackage("com.android.vending"), store);
        ShareActivity activity = share();
        activity.findViewById(R.id.ll_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share button wraps the send intent in a chooser, so the send intent is read from
        // EXTRA_INTENT. Its subject must match exactly, including the trailing dots and space.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Made with Android App - Baby Totsie ... ", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("com.telrania.babytotsie.provider", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        activity.findViewById(R.id.ll_more).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void theAppsGridFillsFromTheServerAndATapSharesToThatApp() throws Exception {
        install("com.example.coloring");
        ShareActivity activity = share();
        RecyclerView grid = activity.findViewById(R.id.rv_more_apps);
        // `await` polls until the grid has laid out three items from the stub server. Only the app
        // at position 1 is installed, so tapping it shares to that package. Tapping position 0
        // shows "App not available" instead.
        AppHost.await(() -> grid.getChildCount() == 3);
        grid.getChildAt(1).findViewById(R.id.iv_rv_more_apps).performClick();
        assertSharedTo(shadowOf(activity).getNextStartedActivity(), "com.example.coloring");
        grid.getChildAt(0).findViewById(R.id.iv_rv_more_apps).performClick();
        assertEquals("App not available", snackbar(activity));
    }

    @Test
    public void theRatingDialogShowsOnceAndItsButtonsMailOrRate() {
        ShareActivity first = share();
        // The rating dialog opens by itself on the first ShareActivity. Its suggestions item
        // starts a text/plain mail intent with one recipient and a fixed subject, and dismisses
        // the dialog.
        assertTrue(first.ratingDialog.isShowing());
        first.ratingDialog.findViewById(R.id.tv_suggestions).performClick();
        Intent mail = shadowOf(first).getNextStartedActivity();
        assertEquals("text/plain", mail.getType());
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Baby Totsie Suggestions", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertFalse(first.ratingDialog.isShowing());

        // The second activity in the same test has a null `ratingDialog`, so the "already shown"
        // state outlives the first activity instance.
        ShareActivity second = share();
        assertNull("shown once only", second.ratingDialog);
    }

    @Test
    public void rateOpensTheAppsOwnStorePage() {
        ShareActivity activity = share();
        // The rate item opens the app's own store page. A ShareActivity opened afterwards has no
        // dialog, so rating also counts as having shown it.
        activity.ratingDialog.findViewById(R.id.tv_rating).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.telrania.babytotsie", shadowOf(activity).getNextStartedActivity().getDataString());
        assertNull(share().ratingDialog);
    }

    @Test
    public void backAsksBeforeItCloses() {
        ShareActivity activity = share();
        // Back does not finish the activity; it shows a confirm dialog. The looper is idled after
        // each button so the click handlers run. The negative button leaves the activity running,
        // while the positive one finishes it.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(activity.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
