/*
 * Loads an image file into a bitmap sized for a fixed frame and records how far to shift it to
 * centre it there. loadScaledBitmap stores the frame size, decodes the file at a power-of-two
 * reduction from calculateInSampleSize, turns it upright from its EXIF orientation, and passes it
 * to fitToFrame. fitToFrame reads targetWidth and targetHeight, so they must be set before it
 * runs. It leaves offsetX and offsetY for the caller to read after each load.
 */
package app.filter.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.IOException;

import androidx.exifinterface.media.ExifInterface;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapLoader {

    /**
     * Frame size in pixels. loadScaledBitmap writes it and fitToFrame reads it, so a direct
     * fitToFrame call on a new instance sees 0.
     */
    public int targetWidth;

    public int targetHeight;

    /**
     * Margin on each side between the fitted bitmap and the frame. fitToFrame overwrites it.
     */
    public float offsetX;

    public float offsetY;

    public BitmapLoader() {}

    public final Bitmap loadScaledBitmap(String path, int width, int height) {

        if (path == null) {
            Intrinsics.checkParameterIsNotNull(path, "path");
            throw null;
        }

        this.targetWidth = width;
        this.targetHeight = height;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and returns no
        // pixels, so the size is known before memory is spent.
        options.inJustDecodeBounds = true;
        Bitmap bm = BitmapFactory.decodeFile(path, options);
        options.inSampleSize = this.calculateInSampleSize(options, this.targetWidth, this.targetHeight);
        int rotation = 0;
        options.inJustDecodeBounds = false;

        int degrees;
        try {
            bm = BitmapFactory.decodeFile(path, options);
            // If reading EXIF throws IOException, rotation stays 0 but the bitmap decoded on the
            // previous line is kept.
            ExifInterface exif = new ExifInterface(path);
            // Mirrored and unknown values get no rotation.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;

                default:
                    degrees = 0;
            }

            rotation = degrees;
        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap result;
        if (rotation > 0) {
            Bitmap bitmap = bm;
            // If decodeFile returned null, this check throws instead of passing null on.
            Intrinsics.checkExpressionValueIsNotNull(bitmap, "bitmap");
            Matrix matrix = new Matrix();
            // A 90 or 270 turn about the centre swaps width and height, so a 3000x4000 decode
            // becomes 4000x3000 before fitting.
            matrix.postRotate(rotation, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            Intrinsics.checkExpressionValueIsNotNull(bitmap, "Bitmap.createBitmap(bitm\u2026map.height, matrix, true)");
            result = this.fitToFrame(bitmap);
        } else {
            Bitmap bitmap = bm;
            Intrinsics.checkExpressionValueIsNotNull(bitmap, "bitmap");
            result = this.fitToFrame(bitmap);
        }

        return result;
    }

    /**
     * Returns the largest power of two that keeps both halved sides at or above the request. For
     * 4000x3000 against 1000x750, factor 2 gives 1000 and 750 and passes, and 4 gives 500 and
     * stops, so the result is 4. A smaller image gives 1.
     */
    public final int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        int halfHeight;
        int halfWidth;
        if (height > reqHeight || width > reqWidth) {
            halfHeight = height / 2;
            halfWidth = width / 2;

            do {
                if (halfHeight / inSampleSize < reqHeight || halfWidth / inSampleSize < reqWidth) {
                    break;
                }

                inSampleSize *= 2;

            } while (true);

        }

        return inSampleSize;
    }

    public final Bitmap fitToFrame(Bitmap bitmap) {
        try {
            Bitmap scaled;
            float scale;
            int scaledWidth;
            int height;
            // Landscape and square images fit the frame width; portrait ones fit the frame height.
            if (bitmap.getWidth() >= bitmap.getHeight()) {
                scale = (float) this.targetWidth / (float) bitmap.getWidth();
                scaledWidth = (int) (scale * (float) bitmap.getWidth());
                height = bitmap.getHeight();
            } else {
                scale = (float) this.targetHeight / (float) bitmap.getHeight();
                scaledWidth = (int) (scale * (float) bitmap.getWidth());
                height = bitmap.getHeight();
            }

            scaled = Bitmap.createScaledBitmap(bitmap, scaledWidth, (int) (scale * (float) height), false);
            Intrinsics.checkExpressionValueIsNotNull(scaled, "Bitmap.createScaledBitma\u2026, false\n                )");
            this.offsetX = (float) this.targetWidth - (float) scaled.getWidth();
            this.offsetX /= 2.0F;
            this.offsetY = (float) this.targetHeight - (float) scaled.getHeight();
            this.offsetY /= 2.0F;
            // If one side overflows the frame, both sides shrink by the same ratio. For a 1000x400
            // frame, a 2000x1000 image first becomes 1000x500, giving offsetY = -50. It then
            // becomes 800x400, and the offsets are taken again: offsetX = 100, offsetY = 0.
            if (this.offsetX < 0 || this.offsetY < 0) {
                float newWidth = (float) scaled.getWidth();
                float newHeight = (float) scaled.getHeight();
                if (this.offsetX < 0) {
                    // The width becomes targetWidth, and the negative ratio shrinks the height by
                    // the same factor. For a 600x800 frame, a 900x1000 image fits to 720x800 with
                    // offsetX = -60. The ratio is -12, so the result is 600x666, with offsets 0
                    // and 67.
                    float ratio = newWidth / this.offsetX;
                    scaled = Bitmap.createScaledBitmap(scaled, (int) (newWidth - -this.offsetX * 2.0F),
                            (int) (newHeight - -(newHeight / ratio) * 2.0F), false);
                } else {
                    scaled = Bitmap.createScaledBitmap(scaled, (int) (newWidth - -(newWidth / (newHeight / this.offsetY)) * 2.0F),
                            (int) (newHeight - -this.offsetY * 2.0F), false);
                }

                Intrinsics.checkExpressionValueIsNotNull(scaled, "Bitmap.createScaledBitma\u2026lse\n                    )");
                this.offsetX = ((float) this.targetWidth - (float) scaled.getWidth()) / 2.0F;
                this.offsetY = ((float) this.targetHeight - (float) scaled.getHeight()) / 2.0F;
            }

            return scaled;
        } catch (IllegalArgumentException e) {
            // createScaledBitmap throws this for a size of 0, for example when a frame side is 0.
            // The unscaled bitmap is returned.
            return bitmap;
        }
    }
}
