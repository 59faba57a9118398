/*
 * Base for stickers, holding the Matrix that maps a sticker's local space, from (0,0) to its width
 * and height, into view coordinates, plus horizontal and vertical flip flags. Subclasses supply
 * the size, drawable and drawing; this class derives corner points, the centre and hit tests from
 * them. The float arrays and the rectangle are scratch buffers reused on each call, so values left
 * in them are overwritten by the next call on the same sticker.
 */
package app.sticker2;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public abstract class Sticker {

    /**
     * Scratch sizes: 9 values for Matrix.getValues, 8 for four (x, y) corners, 2 for a single
     * point.
     */
    public final float[] matrixValues = new float[9];
    public final float[] mappedPoints = new float[8];
    public final float[] mappedPoint = new float[2];
    public final float[] boundPoints = new float[8];
    public final float[] transformedPoints = new float[8];
    public final RectF boundingRect = new RectF();

    public boolean flippedVertically;
    public boolean flippedHorizontally;
    public final Matrix matrix = new Matrix();


    public abstract void draw(Canvas canvas);

    public abstract Drawable getDrawable();

    public abstract int getHeight();

    public abstract int getWidth();

    public boolean isInside(float[] point) {
        Matrix invertMatrix = new Matrix();
        // Index 0 is MSCALE_X and index 1 MSKEW_X, so the atan2 recovers the sticker's rotation
        // angle, and this matrix rotates by its negative to undo that rotation.
        invertMatrix.setRotate(-(float) Math.toDegrees(-Math.atan2(getMatrixValue(this.matrix, 1), getMatrixValue(this.matrix, 0))));
        getCornerPoints(this.boundPoints);
        // Corners go to view space first, then both they and the touch point are rotated back, so
        // a rotated sticker is tested with a plain axis-aligned rectangle.
        this.matrix.mapPoints(this.transformedPoints, this.boundPoints);
        invertMatrix.mapPoints(this.mappedPoints, this.transformedPoints);
        invertMatrix.mapPoints(this.mappedPoint, point);
        RectF rect = this.boundingRect;
        float[] points = this.mappedPoints;
        // Starting from inverted infinities lets the first corner set every edge.
        rect.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        for (int i = 1; i < points.length; i += 2) {
            // Rounding to one decimal removes small float error left by the rotations, for example
            // 99.99996 becomes 100.0.
            float x = ((float) Math.round(points[i - 1] * 10.0f)) / 10.0f;
            float y = ((float) Math.round(points[i] * 10.0f)) / 10.0f;
            rect.left = x < rect.left ? x : rect.left;
            rect.top = y < rect.top ? y : rect.top;
            rect.right = x > rect.right ? x : rect.right;
            rect.bottom = y > rect.bottom ? y : rect.bottom;
        }
        rect.sort();
        // RectF.contains counts the right and bottom edges as outside.
        return rect.contains(this.mappedPoint[0], this.mappedPoint[1]);
    }

    public void getCenter(PointF point) {
        // The centre is in local coordinates, e.g. (50, 25) for a 100×50 sticker; transformPoint
        // maps it into view space.
        point.set((((float) getWidth()) * 1.0f) / 2.0f, (((float) getHeight()) * 1.0f) / 2.0f);
    }

    public void getCornerPoints(float[] points) {
        // Corners are written as (x, y) pairs in the order top-left, top-right, bottom-left,
        // bottom-right as displayed, and a flip swaps the pairs across that axis, e.g. a 100×50
        // sticker flipped horizontally gives (100,0), (0,0), (100,50), (0,50); the array needs at
        // least 8 entries.
        if (!this.flippedHorizontally) {
            if (!this.flippedVertically) {
                points[0] = 0.0f;
                points[1] = 0.0f;
                points[2] = (float) getWidth();
                points[3] = 0.0f;
                points[4] = 0.0f;
                points[5] = (float) getHeight();
                points[6] = (float) getWidth();
                points[7] = (float) getHeight();
                return;
            }
            points[0] = 0.0f;
            points[1] = (float) getHeight();
            points[2] = (float) getWidth();
            points[3] = (float) getHeight();
            points[4] = 0.0f;
            points[5] = 0.0f;
            points[6] = (float) getWidth();
            points[7] = 0.0f;
        } else if (!this.flippedVertically) {
            points[0] = (float) getWidth();
            points[1] = 0.0f;
            points[2] = 0.0f;
            points[3] = 0.0f;
            points[4] = (float) getWidth();
            points[5] = (float) getHeight();
            points[6] = 0.0f;
            points[7] = (float) getHeight();
        } else {
            points[0] = (float) getWidth();
            points[1] = (float) getHeight();
            points[2] = 0.0f;
            points[3] = (float) getHeight();
            points[4] = (float) getWidth();
            points[5] = 0.0f;
            points[6] = 0.0f;
            points[7] = 0.0f;
        }
    }

    public float getMatrixValue(Matrix matrix, int i) {
        // Copies all nine values into the shared matrixValues buffer and returns the one at index
        // i.
        matrix.getValues(this.matrixValues);
        return this.matrixValues[i];
    }

    public void transformPoint(PointF point, float[] dst, float[] src) {
        // src and dst need at least two entries; afterward both point and dst hold the centre in
        // view coordinates.
        getCenter(point);
        src[0] = point.x;
        src[1] = point.y;
        this.matrix.mapPoints(dst, src);
        point.set(dst[0], dst[1]);
    }

}
