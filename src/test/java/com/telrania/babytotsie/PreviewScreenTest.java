/*
 * Tests PreviewActivity. The FREESTYLE extra chooses between two panels, a native ad fills its
 * slot only when one is served, and the gallery and camera buttons gather photos for EditActivity.
 * Permission requests are checked by their request codes, and the gallery or camera must start
 * only once permission is granted. runForResult plays the image picker and returns its result to
 * the preview. editScreen opens the edit screen from the intent the preview starts, so a pick can
 * be followed from button to edit screen.
 */
package com.telrania.babytotsie;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.telrania.babytotsie.edit.EditActivity;
import com.telrania.babytotsie.support.AppHost;
import com.telrania.babytotsie.support.FakeMediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.picker.core.ImagePickerActivity;

@RunWith(RobolectricTestRunner.class)
public class PreviewScreenTest {
    /**
     * The Robolectric application, used for permissions, the package manager and the cache
     * directory.
     */
    private Application app;

    @Before
    public void startHost() throws Exception {
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * True asks for the freestyle panel and false for the collage panel.
     */
    private static PreviewActivity preview(boolean freestyle) {
        return Robolectric.buildActivity(PreviewActivity.class, new Intent().putExtra("FREESTYLE", freestyle)).setup().get();
    }

    /** Runs a started activity for a result and hands its result back, as Android would. */
    private static void runForResult(Activity caller, Class<? extends Activity> type, java.util.function.Consumer<Activity> use) {
        // Takes the latest intent started for a result, so the caller's request must be the one
        // still queued.
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        Activity called = Robolectric.buildActivity(type, intent).setup().get();
        use.accept(called);
        // receiveResult matches the intent to its pending request and calls the caller's
        // onActivityResult with the called screen's result code and data.
        shadowOf(caller).receiveResult(intent, shadowOf(called).getResultCode(), shadowOf(called).getResultIntent());
    }

    private static EditActivity editScreen(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails unless the next started activity is the edit screen; that intent is consumed
        // either way.
        assertEquals(EditActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(EditActivity.class, intent).setup().get();
    }

    @Test
    public void theFlagPicksThePanelAndTheNativeAdFillsOnlyWhenServed() {
        PreviewActivity unfilled = preview(true);
        // The ad load and the layout settle on the main looper, so it is idled before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, unfilled.freeStyleLayout.getVisibility());
        assertEquals(View.GONE, unfilled.collageLayout.getVisibility());
        assertEquals("no fill: the splash stays", View.VISIBLE, unfilled.splashImage.getVisibility());
        // With nothing served, the ad slot gets no child view.
        assertEquals(0, unfilled.nativeAdLayout.getChildCount());

        // TestAd is handed to AdLoader before the second preview is built, and that preview's ad
        // view is then expected to hold it.
        AdLoader.fill(new TestAd());
        PreviewActivity filled = preview(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, filled.collageLayout.getVisibility());
        UnifiedNativeAdView adView = (UnifiedNativeAdView) filled.nativeAdLayout.getChildAt(0);
        assertEquals("Lullabies", ((TextView) adView.getHeadlineView()).getText().toString());
        // TestAd has a null body, so the body view stays in place but invisible, and the splash
        // gives way to the ad.
        assertEquals(View.INVISIBLE, adView.getBodyView().getVisibility());
        assertTrue(adView.getNativeAd() instanceof TestAd);
        assertEquals(View.INVISIBLE, filled.splashImage.getVisibility());
    }

    @Test
    public void offlineThePreviewSaysSo() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        preview(true);
        // The offline notice here is a toast, while the home screen uses a snackbar.
        assertEquals("Connect to internet for more features", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void galleryPicksPhotosAndTheEditScreenShowsTheValidOnes() throws Exception {
        FakeMediaStore store = FakeMediaStore.install();
        String first = store.addImage("first.png", 60, 40, Color.RED);
        // The picks below rely on the entries being listed in this order: first.png at 0,
        // moving.gif at 1, broken.jpg at 2 and second.jpg at 3.
        store.addImage("moving.gif", 10, 10, Color.BLUE);
        // A .jpg file whose bytes are text, so it cannot be decoded as an image.
        File broken = new File(app.getCacheDir(), "broken.jpg");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("not an image".getBytes());
        }
        store.addFile(broken);
        String second = store.addImage("second.jpg", 40, 60, Color.GREEN);
        // With the permission granted, the gallery button opens the picker directly.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PreviewActivity activity = preview(false);
        activity.galleryButton.performClick();
        runForResult(activity, ImagePickerActivity.class, picker -> {
            ImagePickerActivity screen = (ImagePickerActivity) picker;
            // Picks second.jpg, the GIF, the broken file and first.png in that order. Only the two
            // decodable non-GIF images go on, so paths is {second, first}.
            for (int i : new int[]{3, 1, 2, 0}) {
                screen.list.performItemClick(null, i, i);
            }
            screen.doneButton.performClick();
        });
        EditActivity edit = editScreen(activity);
        assertArrayEquals("in the order picked", new String[]{second, first}, edit.getIntent().getStringArrayExtra("paths"));
        // One child view per valid image.
        assertEquals(2, edit.itemContainer.getChildCount());
        // The preview finishes once it has handed the photos on.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPickOfOnlyInvalidFilesSaysSo() throws Exception {
        FakeMediaStore store = FakeMediaStore.install();
        store.addImage("moving.gif", 10, 10, Color.BLUE);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        PreviewActivity activity = preview(false);
        activity.galleryButton.performClick();
        runForResult(activity, ImagePickerActivity.class, picker -> {
            ((ImagePickerActivity) picker).list.performItemClick(null, 0, 0);
            ((ImagePickerActivity) picker).doneButton.performClick();
        });
        // A pick with no valid image ends in this toast.
        assertEquals("Please select valid image...", ShadowToast.getTextOfLatestToast());
        // Drains every intent the preview started and requires each one to be the picker, so no
        // edit screen was opened.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertEquals(ImagePickerActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void withoutPermissionTheGalleryAsksWithCodeThreeAndPicksOnceGranted() {
        PreviewActivity activity = preview(false);
        activity.galleryButton.performClick();
        // When storage permission is missing, the gallery asks for it with request code 3.
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Robolectric records the permission request as an activity started with the same code, so
        // this entry is the request, and nothing else is queued after it.
        assertEquals("the permission request, not the picker", 3, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        activity.onRequestPermissionsResult(3, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        // A denial starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        activity.onRequestPermissionsResult(3, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Once permission is granted, the picker starts with request code 553.
        assertEquals(553, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void cameraTakesAPhotoThroughTheFileProviderAndTheEditScreenShowsIt() throws Exception {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        // Registers a handler for the image capture action, so the app finds a camera to start.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        ActivityController<PreviewActivity> controller = Robolectric.buildActivity(PreviewActivity.class).setup();
        PreviewActivity activity = controller.get();
        activity.cameraButton.performClick();
        // Without CAMERA permission, the first tap asks for it with code 2.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Drops the permission request entry so the next lookup finds the capture intent.
        shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        activity.cameraButton.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // Photo capture uses request code 1, and its output is a content Uri under the app's
        // FileProvider authority.
        assertEquals(1, capture.requestCode);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.telrania.babytotsie.provider", output.getAuthority());
        // The camera writes its photo where the app asked.
        Bitmap photo = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.YELLOW);
        try (FileOutputStream out = new FileOutputStream(activity.cameraImagePath)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Short of memory, Android recreates the screen while the camera is in front.
        PreviewActivity recreated = controller.recreate().get();
        // The recreated instance gets the result with an empty intent, so the photo must be found
        // through its path, which has to survive recreation. The edit screen then receives that
        // path as its camera extra.
        shadowOf(recreated).callOnActivityResult(1, Activity.RESULT_OK, new Intent());
        EditActivity edit = editScreen(recreated);
        assertEquals(activity.cameraImagePath, edit.getIntent().getStringExtra("camera"));
        // The single photo gives one item.
        assertEquals(1, edit.itemContainer.getChildCount());
    }

    /** A native ad as a test hands it to the ad stand-in. */
    static final class TestAd extends UnifiedNativeAd {
        /**
         * The headline is the text the filled-preview test reads back.
         */
        @Override public String getHeadline() { return "Lullabies"; }
        /**
         * A null body is what makes the ad view hide its body view in the first test.
         */
        @Override public String getBody() { return null; }
        @Override public String getCallToAction() { return "Install"; }
        /**
         * The icon is a plain magenta ColorDrawable.
         */
        @Override public NativeAd.Image getIcon() {
            return new NativeAd.Image() {
                @Override public Drawable getDrawable() { return new ColorDrawable(Color.MAGENTA); }
            };
        }
        @Override public String getPrice() { return "Free"; }
        @Override public String getStore() { return "Store"; }
        @Override public Double getStarRating() { return 4.5; }
        @Override public String getAdvertiser() { return "Example"; }
    }
}
