/*
 * Shows the screen where the user picks a starting point, then gathers one or more images and
 * hands their file paths to EditActivity. onCreate wires three animated buttons to listener
 * objects and loads a native ad only when a network connection is present. The camera path runs
 * createImageFile, then launchCamera (request code 1), then onActivityResult; the picker path runs
 * startImagePicker (request code 553), then onActivityResult. cameraImagePath is the state shared
 * across these steps: it is set when the photo file is created, kept through onSaveInstanceState
 * and read back when the camera returns. The static helpers at the end forward to the matching
 * instance methods, so code that holds a PreviewActivity reference can call them.
 */
package com.telrania.babytotsie;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.telrania.babytotsie.edit.EditActivity;

import app.ads.nativead.NativeAdLoader;
import app.filter.image.NetworkUtils;
import app.view.ids.CameraClickListener;
import app.view.ids.OpenTemplateListener;
import app.view.ids.StorageClickListener;
import app.view.ids.HideViewListener;
import app.parcel.ParcelItem;
import app.picker.core.builder.ImagePickerLauncher;
import app.picker.core.builder.PickerConfig;

import app.common.util.text.StringUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PreviewActivity extends Activity {
    public ImageView frameButton;
    public ImageView cameraButton;
    public ImageView galleryButton;
    public Animation scaleAnimation;
    public LinearLayout freeStyleLayout;
    public LinearLayout collageLayout;
    public LinearLayout nativeAdLayout;
    public ImageView splashImage;
    public String cameraImagePath;
    public Context context;
    public NetworkUtils networkHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, because Android rejects
        // window feature requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_preview);
        context = this;
        // Restores the camera photo path if the activity was recreated while the camera app was in
        // front; without it the camera result would open EditActivity with a null path.
        if (savedInstanceState != null) {
            cameraImagePath = savedInstanceState.getString("cameraImagePath");
        }
        networkHelper = new NetworkUtils();
        freeStyleLayout = findViewById(R.id.ll_freeStyle);
        collageLayout = findViewById(R.id.ll_collage);
        splashImage = findViewById(R.id.splash_preView);
        nativeAdLayout = findViewById(R.id.ll_native_ad);
        frameButton = findViewById(R.id.framesdata);
        cameraButton = findViewById(R.id.select_camera);
        galleryButton = findViewById(R.id.select_gallery);
        // One Animation instance is shared by all three buttons, so they pulse together.
        scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.scale);
        frameButton.startAnimation(scaleAnimation);
        cameraButton.startAnimation(scaleAnimation);
        galleryButton.startAnimation(scaleAnimation);
        TextView textEffect = findViewById(R.id.slide_left);

        // A missing extra defaults to false, so the collage layout is shown unless the caller asks
        // for free style.
        boolean isFreeStyle = getIntent().getBooleanExtra("FREESTYLE", false);
        (isFreeStyle ? freeStyleLayout : collageLayout).setVisibility(View.VISIBLE);

        frameButton.setOnClickListener(new OpenTemplateListener(this));
        cameraButton.setOnClickListener(new CameraClickListener(this));
        galleryButton.setOnClickListener(new StorageClickListener(this));

        // With no connection the ad is skipped and only a toast is shown; the ad container stays
        // as laid out.
        if (networkHelper.isConnected(this))
                new NativeAdLoader(this, nativeAdLayout, getString(R.string.ad_mob_first_native), new HideViewListener(this));
        else
            Toast.makeText(context, "Connect to internet for more features", Toast.LENGTH_SHORT).show();
    }

    /**
     * Creates a temporary image file for the camera output.
     *
     * @return the created file
     * @throws IOException if the file cannot be created
     */
    public final File createImageFile() throws IOException {
        // The file name prefix is IMG_ followed by the yyyyMMdd_HHmmss timestamp and an
        // underscore; File.createTempFile adds generated characters before ".jpg", so two photos
        // taken in the same second still get different files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = StringUtils.concat("IMG_", timeStamp, "_");
        // The app-specific Pictures directory needs no storage permission, and it must be covered
        // by the FileProvider paths for getUriForFile to work.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        // The path is stored here because the camera writes to the URI given in EXTRA_OUTPUT and
        // returns no path in its result intent.
        cameraImagePath = image.getAbsolutePath();
        return image;
    }

    /**
     * Keeps the camera photo's path while the camera app is in front, for a recreated activity.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraImagePath", cameraImagePath);
    }

    /**
     * Launches the camera for capturing the image.
     */
    public final void launchCamera() {
        File photoFile = null;
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can handle image capture, the method returns without any feedback.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                Toast.makeText(context, "Could not create the image file", Toast.LENGTH_SHORT).show();
            }

            if (photoFile != null) {
                // The authority string must match the provider declared in the manifest, or
                // getUriForFile throws IllegalArgumentException.
                Uri photoURI = FileProvider.getUriForFile(this, "com.telrania.babytotsie.provider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // Request code 1 is the value onActivityResult checks for a camera photo.
                startActivityForResult(takePictureIntent, 1);
            }
        }
    }

    /**
     * Launches the image picker.
     */
    public final void startImagePicker() {
        ImagePickerLauncher.Builder imagePicker = new ImagePickerLauncher.Builder(this);
        PickerConfig config = imagePicker.config;
        config.multipleMode = true;
        config.showCamera = false;
        // The picker's config is changed in place before buildIntent reads it, so these settings
        // must be applied first.
        config.pickMode = 2;
        config.maxCount = 7;  // max image selection count
        config.themeResId = R.style.ImagePicker;
        Activity activity = imagePicker.activity;
        // 553 is the request code of the image picker
        activity.startActivityForResult(imagePicker.buildIntent(activity), 553);
    }

    /**
     * Checks whether the user has enabled the permissions.
     *
     * @param permissions required permissions
     * @return true for permissions enabled else false
     */
    public final boolean hasPermissions(String[] permissions) {
        // Returns false at the first permission not granted; an empty array returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Requests the user to enable the permissions
     *
     * @param permissions required permissions
     * @param requestCode request code
     */
    public final void askPermissions(String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    /**
     * Launches the camera or the image picker once the permission is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; an empty array, as when the dialog is cancelled,
        // does nothing, and any other request code is ignored.
        switch (requestCode) {
            case 2: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchCamera();
                }
            }
            break;

            case 3: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startImagePicker();
                }
            }
            break;

        }
    }

    /**
     * Opens EditActivity with the picked images or the camera photo.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            List<String> validPaths = new ArrayList<>();
            // Only picker results are handled here; the camera result is handled after the try
            // block, so a picker failure cannot block it.
            if (resultCode == Activity.RESULT_OK && requestCode == 553 && data != null) {
                int noOfImages = 0;
                List<ParcelItem> selectedImages = data.getParcelableArrayListExtra("selectedImages");
                for (ParcelItem selectedImage : selectedImages) {
                    String temp = selectedImage.path;
                    // Takes the last three characters as the extension: "/x/a.GIF" gives "GIF" and
                    // is skipped. A path shorter than three characters throws, and the catch below
                    // reports it as not supported.
                    temp = temp.substring(temp.length() - 3, temp.length());
                    boolean isGif = temp.equalsIgnoreCase("gif");
                    // A file counts as valid only if BitmapFactory can decode it, so unreadable or
                    // non-image files are dropped silently.
                    boolean isValidFile = !isGif && BitmapFactory.decodeFile(selectedImage.path) != null;
                    if(isValidFile){
                        validPaths.add(selectedImage.path);
                        ++noOfImages;
                    }
                }
                String imagePaths[];
                // Opens the editor only if at least one image passed; if every pick was rejected,
                // the user stays here and sees the toast.
                if (noOfImages > 0) {
                    imagePaths = new String[validPaths.size()];
                    for (int imageIndex = 0; imageIndex < validPaths.size(); imageIndex++) {
                        imagePaths[imageIndex] = validPaths.get(imageIndex);
                    }
                    startActivity(new Intent(PreviewActivity.this,
                            EditActivity.class).putExtra("paths", imagePaths));
                    finish();
                } else
                    Toast.makeText(PreviewActivity.this, "Please select valid image...",
                            Toast.LENGTH_SHORT).show();
            }
        } catch (Exception exp) {
            // Any exception in the picker branch, such as a null selection list, ends in this
            // single toast.
            Toast.makeText(PreviewActivity.this, "image is not supported", Toast.LENGTH_SHORT).show();
        }
        // Reads the path saved by createImageFile; the file already holds the photo because the
        // camera wrote it through the FileProvider URI.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String path = cameraImagePath;
            startActivity(new Intent(PreviewActivity.this,
                    EditActivity.class).putExtra("camera", path));
            finish();
        }
    }

    public static boolean hasPermissions(PreviewActivity activity, String[] permissions) {
        return activity.hasPermissions(permissions);
    }

    public static void askPermissions(PreviewActivity activity, String[] permissions, int requestCode) {
        activity.askPermissions(permissions, requestCode);
    }

    public static void launchCamera(PreviewActivity activity) {
        activity.launchCamera();
    }

    public static void startImagePicker(PreviewActivity activity) {
        activity.startImagePicker();
    }
}
