/*
 * Draws a watermark drawable over a copy of the given bitmap, sized to a third of the image width
 * and placed in the bottom right corner, then saves the result as a timestamp-named PNG in a
 * folder named by app_name under the public Pictures directory. After a successful write the file
 * is registered with the MediaStore images table, and the saved path, or null, is returned.
 * onPostExecute casts the listener to the filters SaveCallback and uses its view to hide progress
 * and show either the path or an error message.
 */
package app.image;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;

import com.telrania.babytotsie.R;

import app.filters.SaveCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Raw AsyncTask: the parameters are a Bitmap array of which only the first element is used, and
 * the result is a path String or null.
 */
public final class WatermarkSaveTask extends AsyncTask {
    public WeakReference<Context> contextRef;
    /**
     * Must be an app.filters.SaveCallback at runtime, because onPostExecute casts it to that type.
     */
    public WatermarkListener listener;

    @Override
    public Object doInBackground(Object[] bitmaps) {
        String filePath = null;
        Bitmap source = ((Bitmap[]) bitmaps)[0];
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A new bitmap with the source's size and config, so the source itself is never drawn on.
        Bitmap bmp = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
        WeakReference<Context> ref = contextRef;
        Context context = ref != null ? ref.get() : null;
        Bitmap bmpWaterMark = BitmapFactory.decodeResource(context.getResources(), R.drawable.water_mark);
        // Aspect ratio of the watermark: a 300x100 drawable gives 3.0, so on a 1000-pixel-wide
        // image it is scaled to 333 wide (integer division) and 111 high.
        final float scale = (float) bmpWaterMark.getWidth() / (float) bmpWaterMark.getHeight();
        // watermark is a third of the image width, drawn in the bottom right corner
        Bitmap fg = Bitmap.createScaledBitmap(bmpWaterMark, source.getWidth() / 3, (int) ((float) (source.getWidth() / 3) / scale), false);
        Canvas canvas = new Canvas(bmp);
        // The source is drawn first so the watermark lands on top of it.
        canvas.drawBitmap(source, 0.0F, 0.0F, (Paint) null);
        // Subtracting the watermark's size aligns its bottom-right corner with the image's.
        canvas.drawBitmap(fg, (float) (source.getWidth() - fg.getWidth()), (float) (source.getHeight() - fg.getHeight()), paint);
        Bitmap bitmap = bmp;

        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        WeakReference<Context> appNameRef = contextRef;
        Context appNameContext = appNameRef != null ? appNameRef.get() : null;
        File file = new File(picturesDir, appNameContext.getResources().getString(R.string.app_name));

        boolean dirReady = true;
        if (!file.exists()) {
            // mkdir creates only the last folder level, so it fails if the Pictures directory
            // itself is missing, and then no file is written.
            dirReady = file.mkdir();
        }

        if (dirReady) {
            String path = file.getAbsolutePath() + File.separator + (new Timestamp((new Date()).getTime())).toString() + ".png";
            File f = new File(path);

            try {
                // A false result means a file with this timestamp name already exists, and
                // filePath then stays null.
                if (f.createNewFile()) {
                    ByteArrayOutputStream bs = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, bs);
                    try (FileOutputStream fos = new FileOutputStream(f)) {
                        fos.write(bs.toByteArray());
                    }
                    String savedPath = f.getAbsolutePath();
                    // Gallery registration happens only after the PNG bytes were written
                    // successfully.
                    this.insertIntoGallery(savedPath);
                    filePath = f.getAbsolutePath();
                }
            } catch (IOException exIO) {
                // The error is only printed; filePath is still null, so the listener is shown the
                // error message.
                exIO.printStackTrace();
            }
        }

        return filePath;
    }

    public WatermarkSaveTask(Context context, WatermarkListener listener) {
        super();
        this.contextRef = new WeakReference<>(context);
        this.listener = listener;
    }

    /**
     * Inserts a row into the external images table with the taken time in milliseconds, the PNG
     * MIME type and the file path in the _data column, using the application context's
     * ContentResolver.
     */
    public final void insertIntoGallery(String filePath) {
        ContentValues content = new ContentValues();
        content.put("datetaken", System.currentTimeMillis());
        content.put("mime_type", "image/png");
        content.put("_data", filePath);
        WeakReference<Context> ref = contextRef;
        Context context = ref != null ? ref.get() : null;

        Context appContext = context.getApplicationContext();
        appContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, content);
    }

    @Override
    public void onPostExecute(Object path) {
        super.onPostExecute((String) path);
        WatermarkListener watermarkListener = this.listener;
        if (watermarkListener != null) {
            SaveCallback saveCallback = (SaveCallback) watermarkListener;
            saveCallback.saver.view.hideProgress();
            if (path != null) {
                saveCallback.saver.view.showResult((String) path);
            } else {
                saveCallback.saver.view.showError("Failed to save image");
            }

        }
    }

    /**
     * Declares no methods; the only use of a listener is the cast to SaveCallback in
     * onPostExecute.
     */
    public interface WatermarkListener {
    }
}
