/*
 * Shows a two-column grid of collage templates; once a mode is chosen through setSelectionMode, it
 * opens the Fishbun album picker for that mode's image count. When the picker returns exactly that
 * many images, ImageLoadTask decodes each one off the UI thread into a bitmap that fits within 500
 * by 500 pixels and is turned upright by its EXIF orientation. It then opens EditActivity in
 * template mode. Selection state lives in static fields, which the decode steps pass between each
 * other: processSelectedImage must set imagePath, rotation and the target size before
 * decodeScaledBitmap reads them.
 */
package com.telrania.babytotsie.template;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.view.ids.ImageLoader;
import app.template.TemplateSelectListener;
import app.template.adapter.TemplateAdapter;
import app.template.model.TemplateItem;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.telrania.babytotsie.R;
import com.telrania.babytotsie.edit.EditActivity;
import com.sangcomz.fishbun.Fishton;
import com.sangcomz.fishbun.ui.album.AlbumActivity;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class TemplateSelectActivity extends Activity {
    public TemplateAdapter templateAdapter;
    /**
     * Target size of the image being decoded. processSelectedImage writes it just before
     * decodeScaledBitmap reads it, and the value is shared, so images are handled one after
     * another.
     */
    public int targetHeight;
    public int targetWidth;
    public ArrayList<TemplateItem> templateList;
    public RecyclerView recyclerView;
    /**
     * Number of images the chosen template needs. setSelectionMode sets it, and it is compared
     * against the picker's result and used as the picker's limit.
     */
    public static int requiredCount;
    public static int selectMode;
    public static int selectionRequested;
    /**
     * URIs returned by the picker. The same list is handed to the picker config, so a reopened
     * picker receives the earlier picks.
     */
    public static ArrayList<Uri> selectedUris;
    /**
     * Decoded images in selection order. The list is created in onCreate and only appended to
     * here.
     */
    public static ArrayList<Bitmap> selectedBitmaps;
    public static float rotation;
    public static Bitmap scaledBitmap;
    public static Bitmap processedBitmap;
    public static String imagePath;
    public ProgressDialog progressDialog;

    /**
     * Resolves the URI to a file path, reads its EXIF orientation, computes a target size within
     * 500 pixels and appends one bitmap to selectedBitmaps. It runs on ImageLoadTask's background
     * thread, which is why the error toast is posted through runOnUiThread.
     */
    public void processSelectedImage(Uri image_as_uri) {
        float rotation_angle=0;
        try {
            imagePath = getImagePath(image_as_uri);
            try {
                ExifInterface exif = new ExifInterface(imagePath);
                // Any other orientation, or an unreadable tag, leaves the image unrotated.
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    rotation_angle = 90.0f;
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    rotation_angle = 180.0f;
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    rotation_angle = 270.0f;
                }
            } catch (IOException e) {
                // A failed EXIF read is only logged, and the image keeps a rotation of 0.
                e.printStackTrace();
            }
            rotation = rotation_angle;
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // This bounds-only decode fills outWidth and outHeight without allocating any pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            float aspectRatio = ((float) options.outWidth) / ((float) options.outHeight);
            // Fit the image into a 500 x 500 box keeping its aspect ratio
            float f = 500.0f;
            int maxSize = 500;
            // Landscape keeps width 500 and shrinks the height: 4000x3000 gives a ratio of 1.333
            // and a target of 500x375. Portrait or square keeps height 500: 3000x4000 gives a
            // ratio of 0.75 and a target of 375x500.
            if (aspectRatio > 1.0f) {
                f = ((float) maxSize) / aspectRatio;
            } else {
                maxSize = (int) (((float) maxSize) * aspectRatio);
            }
            this.targetWidth = (int) maxSize;
            this.targetHeight = (int) f;
            // If decoding returns null, EditActivity.p is added instead, so this URI still gets
            // one entry.
            scaledBitmap = decodeScaledBitmap();
            if (scaledBitmap != null) {
               selectedBitmaps.add(scaledBitmap);
            } else {
                selectedBitmaps.add(EditActivity.p);
            }
        } catch (NullPointerException e) {
            runOnUiThread(() -> Toast.makeText(this, "Image not supported", Toast.LENGTH_SHORT).show());
        }
    }
    /**
     * Shows a non-cancellable progress dialog, processes the selected URIs on a background thread,
     * then starts EditActivity from the UI thread.
     */
    public class ImageLoadTask extends AsyncTask<Void, Void, Void>
    {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(TemplateSelectActivity.this, "", "Loading...", true);
            }

        @Override
        public Void doInBackground(Void... urls) {
            // URIs are processed in picker order, so the bitmaps keep that order.
            for(int i = 0; i< selectedUris.size(); i++){
                processSelectedImage(selectedUris.get(i));            }
            return null;
        }
        @Override
        public void onPostExecute(Void result) {
            { super.onPostExecute(result);
                        // Starts EditActivity with templatemode=true and request code 1, closes
                        // this screen, and only then dismisses the dialog.
                        Intent start = new Intent(TemplateSelectActivity.this, EditActivity.class);
                         start.putExtra("templatemode",true);
                         startActivityForResult(start, 1);
                         finish();
                        progressDialog.dismiss();

        }
        }

}
    /**
     * Decodes imagePath at the target size in two passes. The first pass reads the bounds; the
     * second decodes with a power-of-two inSampleSize, then a matrix scales and rotates the
     * result. It returns null if the file can't be read, memory runs out or a null value appears,
     * because those errors are caught and ignored.
     */
    public final Bitmap decodeScaledBitmap() {
        Bitmap bitmap = null;
        String filePath = imagePath;

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();

            options.inJustDecodeBounds = true;
            // Each pass opens its own stream because the first decode reads through it.
            // Try-with-resources closes both streams.
            try (FileInputStream boundsStream = new FileInputStream(filePath)) {
                BitmapFactory.decodeStream(boundsStream, null, options);
            }

            int imgWidth = options.outWidth;
            int imgHeight = options.outHeight;

            int size = 1;

            int width = this.targetWidth;
            int height = this.targetHeight;

            // Halves until one more halving would not stay above the target width. For a 4000x3000
            // image with target width 500: 2000>500 gives size 2, 1000>500 gives size 4, then
            // 500>500 stops, leaving imgWidth 1000 and imgHeight 750. Only the width drives the
            // loop.
            while ((imgWidth / 2) > width) {
                imgWidth = imgWidth / 2;
                imgHeight = imgHeight / 2;
                size = size * 2;
            }
            options.inJustDecodeBounds = false;

            options.inDither = false;
            options.inSampleSize = size;
            options.inScaled = false;
            // Decodes in full colour with no density scaling, so the matrix alone sets the final
            // size.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            Bitmap sampledSrcBitmap;
            try (FileInputStream stream = new FileInputStream(filePath)) {
                sampledSrcBitmap = BitmapFactory.decodeStream(stream, null, options);
            }

            Matrix matrix = new Matrix();
            // The scale factors map the halved dimensions onto the target, and the EXIF angle is
            // applied after scaling. In the example, scalex = 500/1000 = 0.5 and scaley = 375/750
            // = 0.5, and a 90 degree rotation turns the 500x375 result into 375x500.
            float scalex = (float) width / imgWidth;
            float scaley = (float) height / imgHeight;
            matrix.postScale(scalex, scaley);
            matrix.postRotate(rotation);
            // With filter set to true the downscale is smoothed. The result is also kept in the
            // static processedBitmap.
            processedBitmap = Bitmap.createBitmap(sampledSrcBitmap, 0, 0, sampledSrcBitmap.getWidth(),
                    sampledSrcBitmap.getHeight(), matrix, true);
            bitmap = processedBitmap;

        } catch (IOException e) {

        } catch (java.lang.OutOfMemoryError e) {

        } catch (java.lang.NullPointerException e) {

        }
        return bitmap;
    }
    /**
     * Reads the _data column from the first row of the query on the content URI. That value is the
     * file path the decoders open. managedQuery ties the cursor to this activity's lifecycle.
     */
    public String getImagePath(Uri uri) {
        Cursor cursor = managedQuery(uri, new String[]{"_data"}, null, null, null);
        int columnId = cursor.getColumnIndexOrThrow("_data");
        cursor.moveToFirst();
        return cursor.getString(columnId);
    }

/**
 * Configures the shared Fishton singleton for a picker that allows numSelections images, then
 * starts AlbumActivity with request code 27.
 */
public void openImagePicker(int numSelections) {
    WeakReference<Activity> activity = new WeakReference<Activity>(this);
    WeakReference<Fragment> mFragment = new WeakReference<Fragment>(null);
    final ImageLoader imagePickerConfig = new ImageLoader();
    Fishton.getInstance();
    // refresh() runs before any setting is written, so it cannot undo the assignments below.
    Fishton.instance.refresh();
    Fishton.instance.imageAdapter = imagePickerConfig;
    Fishton config = Fishton.getInstance();
    // Zero or negative counts become 1. For example, setSelectionMode passing 4 gives maxCount 4.
    int limit = numSelections>0?numSelections:1;
    config.maxCount = limit;
    config.photoSpanCount = 6;
    config.colorActionBar = R.color.colorPrimary;
    config.colorStatusBar = R.color.colorPrimaryDark;
    config.isStatusBarLight = false;
    // The picker gets the current URI list, so reopening after too few picks starts from the
    // images already chosen.
    config.selectedImages = selectedUris;
    config.albumPortraitSpanCount = 2;
    config.albumLandscapeSpanCount = 4;


    config.isButton = false;
    config.isAutomaticClose = false;

    config.drawableHomeAsUpIndicator = ContextCompat.getDrawable(TemplateSelectActivity.this, R.drawable.previous);
    config.drawableOkButton = ContextCompat.getDrawable(TemplateSelectActivity.this, R.drawable.edit_ok_button);
    config.titleAlbumAllView = "All";
    config.titleActionBar = "Select Images";
    config.messageLimitReached = "Limit Reached!";
    config.messageNothingSelected = "Nothing Selected";

    // The fragment reference is always null here, so the context comes from this activity. The
    // last branch only logs.
    Activity Activity = activity.get();
    Fragment Fragment = mFragment.get();
    Context context = null;
    if (Activity != null) {
        context = Activity;
    } else if (Fragment != null) {
        context = Fragment.getActivity();
    } else {
        try {
            throw new Exception("Activity or Fragment Null");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // These resource fallbacks apply only to values that are still null. The four strings are set
    // just above, so these branches matter only if those lines change.
    if (config.messageNothingSelected == null)
        config.messageNothingSelected = context.getResources().getString(R.string.msg_no_selected);
    if (config.messageLimitReached == null)
        config.messageLimitReached = context.getResources().getString(R.string.msg_full_image);
    if (config.titleAlbumAllView == null)
        config.titleAlbumAllView = context.getResources().getString(R.string.str_all_view);
    if (config.titleActionBar == null)
        config.titleActionBar = context.getResources().getString(R.string.album);
    // Because an OK drawable is set, this text-colour default is reached only when getDrawable
    // returned null and menu text exists.
    if (config.drawableOkButton == null && config.strTextMenu != null && config.colorTextMenu == Integer.MAX_VALUE)
    {
        config.colorTextMenu = config.isStatusBarLight ? Color.BLACK : Color.WHITE;
    }
    // Integer.MAX_VALUE marks an unset thumbnail size, which is replaced by the album_thum_size
    // dimension.
    if (config.albumThumbnailSize == Integer.MAX_VALUE) {
        config.albumThumbnailSize = (int) context.getResources().getDimension(R.dimen.album_thum_size);
    }
    // The album result comes back in onActivityResult with request code 27
    final Intent intent = new Intent(context, AlbumActivity.class);
    if (Activity != null) {
        Activity.startActivityForResult(intent, 27);
    } else if (Fragment != null) {
        Fragment.startActivityForResult(intent, 27);
    }
}
    /**
     * Maps template modes 0 to 24 (25 modes, the same count as templateList entries) to the number
     * of images each needs, from 3 to 6. It records the mode and count and opens the picker for
     * that many. Any other mode returns without changing state or opening the picker.
     */
    public void setSelectionMode(int mode){
        switch (mode){
            case 0:
                selectMode = mode;
                requiredCount = 5;
                break;
            case 1:
                selectMode = mode;
                requiredCount = 4;
                break;
            case 2:
                selectMode = mode;
                requiredCount = 3;
                break;
            case 3:
                selectMode = mode;
                requiredCount = 4;
                break;
            case 4:
                selectMode = mode;
                requiredCount = 3;
                break;
            case 5:
                selectMode = mode;
                requiredCount = 3;
                break;
            case 6:
                selectMode = mode;
                requiredCount = 5;
                break;
            case 7:
                selectMode = mode;
                requiredCount = 6;
                break;
            case 8:
                selectMode = mode;
                requiredCount = 4;
                break;
            case 9:
                selectMode = mode;
                requiredCount = 5;
                break;
            case 10:
                selectMode = mode;
                requiredCount = 4;
                break;
            case 11:
                selectMode = mode;
                requiredCount = 4;
                break;
            case 12:
                selectMode = mode;
                requiredCount = 4;
                break;
            case 13:
                selectMode = mode;
                requiredCount = 3;
                break;
            case 14:
                selectMode = mode;
                requiredCount = 4;
                break;
            case 15:
                selectMode = mode;
                requiredCount = 4;
                break;
            case 16:
                selectMode = mode;
                requiredCount = 4;
                break;
            case 17:
                selectMode = mode;
                requiredCount = 5;
                break;
            case 18:
                selectMode = mode;
                requiredCount = 4;
                break;
            case 19:
                selectMode = mode;
                requiredCount = 5;
                break;
            case 20:
                selectMode = mode;
                requiredCount = 4;
                break;
            case 21:
                selectMode = mode;
                requiredCount = 4;
                break;
            case 22:
                selectMode = mode;
                requiredCount = 5;
                break;
            case 23:
                selectMode = mode;
                requiredCount = 5;
                break;
            case 24:
                selectMode = mode;
                requiredCount = 5;
                break;
            default:
                return;

        }
        selectionRequested = 1;
        openImagePicker(requiredCount);

    }
    /**
     * Request 27 is the album picker. Request 1 is EditActivity: when it returns RESULT_OK, this
     * screen closes as well.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 27:
                if (resultCode == RESULT_OK) {
                    selectedUris = data.getParcelableArrayListExtra("intent_path");
                        // Only an exact count starts decoding. With requiredCount 5 and 3 picked,
                        // diff is 2, so the toast reads "Add 2 more images" and the picker reopens
                        // with this new list preselected.
                        if(selectedUris.size() == requiredCount){
                            new ImageLoadTask().execute();
                        }
                        else {
                            int diff = requiredCount - selectedUris.size();
                            Toast.makeText(this,"Add "+diff+" more images",Toast.LENGTH_SHORT).show();
                            openImagePicker(requiredCount);

                        }


                } else if (resultCode == RESULT_CANCELED) {
                    // Cancelling the picker discards the selection, so the next template starts
                    // empty.
                    selectedUris.clear();
                }
                break;
            case 1:
                    if (resultCode == RESULT_OK) {
                        finish();
                }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features are requested before setContentView, which requestWindowFeature
        // requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //Setting the content view of the activity
        setContentView(R.layout.activity_template_select);

        //Initializing the template list
        templateList =  new ArrayList<>();
        // Display order of the 25 template thumbnails in the grid.
        templateList.add(new TemplateItem(R.drawable.baby_th26));
        templateList.add(new TemplateItem(R.drawable.baby_th21));
        templateList.add(new TemplateItem(R.drawable.baby_th17));
        templateList.add(new TemplateItem(R.drawable.baby_th12));
        templateList.add(new TemplateItem(R.drawable.baby_th10));
        templateList.add(new TemplateItem(R.drawable.baby_th8));
        templateList.add(new TemplateItem(R.drawable.baby_th14));
        templateList.add(new TemplateItem(R.drawable.baby_th19));
        templateList.add(new TemplateItem(R.drawable.baby_th3));
        templateList.add(new TemplateItem(R.drawable.baby_th5));
        templateList.add(new TemplateItem(R.drawable.baby_th13));
        templateList.add(new TemplateItem(R.drawable.baby_th16));
        templateList.add(new TemplateItem(R.drawable.baby_th1));
        templateList.add(new TemplateItem(R.drawable.baby_th2));
        templateList.add(new TemplateItem(R.drawable.baby_th4));
        templateList.add(new TemplateItem(R.drawable.baby_th6));
        templateList.add(new TemplateItem(R.drawable.baby_th7));
        templateList.add(new TemplateItem(R.drawable.baby_th9));
        templateList.add(new TemplateItem(R.drawable.baby_th11));
        templateList.add(new TemplateItem(R.drawable.baby_th15));
        templateList.add(new TemplateItem(R.drawable.baby_th20));
        templateList.add(new TemplateItem(R.drawable.baby_th22));
        templateList.add(new TemplateItem(R.drawable.baby_th23));
        templateList.add(new TemplateItem(R.drawable.baby_th24));
        templateList.add(new TemplateItem(R.drawable.baby_th25));

        // recyclerTemplate is always true, so the grid setup below always runs.
        Boolean recyclerTemplate = true;

        if(recyclerTemplate) {

            //Initializing array list
            selectedUris = new ArrayList<>();
            // Both static lists are recreated each time the activity is created, which drops any
            // earlier URIs and bitmaps.
            selectedBitmaps = new ArrayList<>();

             recyclerView = (RecyclerView) findViewById(R.id.rv_template);

            //Setting the layout manager
            StaggeredGridLayoutManager mgr = new StaggeredGridLayoutManager(2 , StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(mgr);

            //Initializing the adapter
            templateAdapter = new TemplateAdapter(this, templateList, new TemplateSelectListener(this));
            // Tells RecyclerView that adapter changes won't alter its own size, so it can skip
            // relayout of itself.
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(templateAdapter);
        }

    }

}
