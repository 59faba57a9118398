/*
 * Saves one bitmap as a PNG under a subdirectory of the app's private files folder on a background
 * thread, reusing a single file per directory. The constructor reads the last saved path from
 * private shared preferences, using the path_key entry when the directory is "main" and
 * path_key_other otherwise. doInBackground overwrites that file if it still exists; otherwise
 * saveBitmap creates a new timestamp-named file and stores its path under the same key. The
 * absolute path, or null on failure, goes to the callback on the main thread.
 */
package app.image;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.telrania.babytotsie.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Raw AsyncTask: the parameters are a Bitmap array of which only the first element is saved, and
 * the result is a path String or null.
 */
public final class ImageSaveTask extends AsyncTask {
    /**
     * Held weakly, so a pending task does not keep the context alive.
     */
    public WeakReference<Context> contextRef;
    /**
     * Both the subdirectory name under the files folder and the selector for which preference key
     * holds the saved path.
     */
    public String directory = "main";
    // Path of the image saved last for this directory; it is overwritten on the next save
    public String savedPath;
    /**
     * Opened in the constructor from the file named by preference_file_key; saveBitmap writes new
     * paths back into it.
     */
    public SharedPreferences preferences;
    public SaveCallback callback;

    @Override
    public Object doInBackground(Object[] objects) {
        Bitmap[] bitmaps = (Bitmap[]) objects;
        Context context = contextRef.get();
        File imageDir = new File(context.getFilesDir(), directory);

        try {
            boolean dirReady = true;
            if (!imageDir.exists()) {
                // mkdirs also creates missing parents; dirReady is false only when the folder was
                // missing and could not be created, and that yields a null result.
                dirReady = imageDir.mkdirs();
            }

            if (!dirReady) {
                return null;
            }

            // Nothing stored yet for this directory, so a new file is created and its path
            // recorded.
            if (savedPath == null) {
                return saveBitmap(imageDir, bitmaps[0]);
            }

            String lastPath = savedPath;
            File savedFile = new File(lastPath);
            // Overwriting the existing file keeps the stored path valid, so no preference write is
            // needed; if the file was deleted, a new one is made and its path replaces the old
            // entry.
            if (savedFile.exists()) {
                writePng(savedFile, bitmaps[0]);
                return savedFile.getAbsolutePath();
            } else {
                return saveBitmap(imageDir, bitmaps[0]);
            }
        } catch (IOException | SecurityException ex) {
            return null;
        }
    }

    /**
     * savedPath is read only here, so a path stored later by another task is not seen by this
     * instance.
     */
    public ImageSaveTask(Context context, String dir, SaveCallback callback) {
        super();
        this.contextRef = new WeakReference<>(context);
        this.callback = callback;
        this.directory = dir;
        Context storedContext = this.contextRef.get();
        String fileKey = this.contextRef.get().getResources().getString(R.string.preference_file_key);
        this.preferences = storedContext.getSharedPreferences(fileKey, Context.MODE_PRIVATE);
        // The literal comes first, so a null dir takes the other branch without throwing.
        if ("main".equals(dir)) {
            String pathKey = this.contextRef.get().getResources().getString(R.string.path_key);
            this.savedPath = this.preferences.getString(pathKey, (String) null);
        } else {
            String pathKey = this.contextRef.get().getResources().getString(R.string.path_key_other);
            this.savedPath = this.preferences.getString(pathKey, (String) null);
        }
    }

    @Override
    public void onPostExecute(Object obj) {
        String path = (String) obj;
        super.onPostExecute(path);
        SaveCallback saveCallback = this.callback;
        if (saveCallback != null) {
            saveCallback.onImageSaved(path);
        }
    }

    public final String saveBitmap(File fileDir, Bitmap bitmap) throws IOException {
        Date date = new Date();
        // The name is the Timestamp text followed by "Image.png", resolved inside fileDir.
        File file = new File(fileDir.getAbsolutePath() + File.separator + (new Timestamp(date.getTime())).toString() + "Image.png");

        // createNewFile returns false when a file with that name already exists, and the method
        // then returns null without writing.
        boolean result = file.createNewFile();

        if (result) {
            writePng(file, bitmap);
            String path = file.getAbsolutePath();
            SharedPreferences.Editor editor = preferences.edit();
            if ("main".equals(directory)) {
                String pathKey = this.contextRef.get().getResources().getString(R.string.path_key);
                editor.putString(pathKey, path);
            } else {
                String pathKey = this.contextRef.get().getResources().getString(R.string.path_key_other);
                editor.putString(pathKey, path);
            }

            // apply updates the in-memory preferences at once and writes them to disk
            // asynchronously.
            editor.apply();
            return file.getAbsolutePath();
        } else {
            return null;
        }
    }

    public final void writePng(File file, Bitmap bitmap) throws IOException {
        // With a null bitmap nothing is written, so the file keeps its contents or stays empty if
        // it was just created.
        if (bitmap != null) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The image is encoded into memory first and then written in one call;
            // try-with-resources closes the file stream even if the write fails.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                fileOutputStream.write(byteArrayOutputStream.toByteArray());
            }
        }
    }

    public interface SaveCallback {
        void onImageSaved(String path);
    }
}
