/*
 * Shows an image scaled to fit the view and lets a two-finger pinch zoom and pan it. All changes
 * go through one matrix that holds only a uniform scale and a translation. getTransform and
 * getCurrentZoom read that matrix, so callers can turn image pixels into view points: a pixel (x,
 * y) sits at the translation plus zoom times (x, y). Zoom is kept between the fit scale and
 * MAX_ZOOM times it.
 */
package com.telrania.babytotsie.erase;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows the image fitted into the view; two fingers zoom and pan it. The image matrix's scale and
 * translation map the view's points onto the image's pixels.
 */
public class EraseImageView extends AppCompatImageView {
    /**
     * A multiple of the fit scale, not an absolute scale: with a fit scale of 0.5 the image can
     * grow to 4.
     */
    public static final float MAX_ZOOM = 8f;

    /**
     * The only matrix the view is given, and the one the getters read, so it must change only
     * through the methods below.
     */
    private final Matrix imageMatrix = new Matrix();
    /**
     * Scratch buffer shared by both getters, refilled on each call.
     */
    private final float[] values = new float[9];
    /**
     * Scale at which the whole image fits; it is the lowest zoom a pinch allows.
     */
    private float fitZoom = 1f;
    /**
     * Span and midpoint of the two fingers at the previous event. A lastSpan of 0 means no pinch
     * is under way, so the next two-finger event only records values.
     */
    private float lastSpan, lastFocusX, lastFocusY;

    public EraseImageView(Context context) {
        this(context, null);
    }

    public EraseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type makes the view draw with the matrix set here rather than its own
        // fitting.
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * Fits the whole image into the view, centred.
     */
    public void resetZoom() {
        Drawable drawable = getDrawable();
        // With no drawable or no size yet there is nothing to fit; onSizeChanged calls this again
        // once the view is measured.
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();
        // Takes the smaller ratio so both sides fit. Example: a 400 x 400 view and a 200 x 100
        // image give min(2, 4) = 2, a 400 x 200 image shifted down by 100.
        fitZoom = Math.min(getWidth() / width, getHeight() / height);
        imageMatrix.setScale(fitZoom, fitZoom);
        imageMatrix.postTranslate((getWidth() - width * fitZoom) / 2f, (getHeight() - height * fitZoom) / 2f);
        setImageMatrix(imageMatrix);
    }

    public PointF getTransform() {
        imageMatrix.getValues(values);
        return new PointF(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
    }

    public float getCurrentZoom() {
        imageMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetZoom();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Measured before super replaces the drawable. A same-sized image keeps the user's zoom
        // and pan; any other is fitted again.
        boolean sameSize = getDrawable() != null && drawable != null
                && getDrawable().getIntrinsicWidth() == drawable.getIntrinsicWidth()
                && getDrawable().getIntrinsicHeight() == drawable.getIntrinsicHeight();
        super.setImageDrawable(drawable);
        if (!sameSize) {
            resetZoom();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // One finger ends any pinch, and the event is still consumed.
        if (event.getPointerCount() < 2) {
            lastSpan = 0;
            return true;
        }
        // Only the first two pointers count; span is their distance and the focus their midpoint.
        float span = (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
        float focusX = (event.getX(0) + event.getX(1)) / 2f;
        float focusY = (event.getY(0) + event.getY(1)) / 2f;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && lastSpan > 0) {
            float zoom = getCurrentZoom();
            // Clamps the step so the new zoom stays within [fitZoom, MAX_ZOOM * fitZoom]. Example:
            // fit 0.5, zoom 3.8, fingers spread by 1.2; the cap 8 * 0.5 / 3.8 ≈ 1.053 wins, so
            // zoom ends at 4.
            float factor = Math.max(fitZoom / zoom, Math.min(MAX_ZOOM * fitZoom / zoom, span / lastSpan));
            // Scaling about the focus keeps the point under the fingers fixed; the translate then
            // follows the midpoint's drift as a pan.
            imageMatrix.postScale(factor, factor, focusX, focusY);
            imageMatrix.postTranslate(focusX - lastFocusX, focusY - lastFocusY);
            setImageMatrix(imageMatrix);
        }
        // Once a finger lifts, the pointer indexes can refer to other fingers. Clearing lastSpan
        // stops the next move from jumping.
        if (action == MotionEvent.ACTION_POINTER_UP) {
            lastSpan = 0;
        } else {
            lastSpan = span;
            lastFocusX = focusX;
            lastFocusY = focusY;
        }
        return true;
    }
}
