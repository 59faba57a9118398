/*
 * A finger-painting view draws brush strokes over a bitmap and clips them to that bitmap's opaque
 * pixels. One-finger touches build the live path, which is committed on lift. Two-finger touches
 * go to a ScaleDetector whose ScaleListener moves, scales and rotates the whole view. Committed
 * strokes sit on an undo stack and a redo stack, and onDraw repaints them all on every invalidate.
 * Merged single-colour strokes take their colour from brushColor or multiColor, while multi-colour
 * strokes keep the colour they were saved with.
 */
package com.telrania.babytotsie.paint;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.telrania.babytotsie.R;

import app.filter.image.AngleTracker;
import app.filter.image.ScaleDetector;

import java.util.ArrayList;

public final class KtStickerPaintView extends View {
    /**
     * Vertical lift between the finger and the stroke: points are recorded yOffset pixels above
     * the touch. It is not assigned in this class, and at its default 0 the line falls under the
     * finger.
     */
    public float yOffset;
    public Context context;

    public float touchX;
    public float touchY;
    public int viewWidth;
    public int viewHeight;
    /**
     * Image drawn last with DST_ATOP, so its opaque area decides where strokes stay visible.
     */
    public Bitmap bitmap;
    public Path hairPath;
    /**
     * Scratch path rebuilt in every onDraw from all committed single-colour strokes.
     */
    public Path prevPath;

    public boolean brushVisible = true;

    public Paint circlePaint;
    public Paint offsetCirclePaint;
    public Paint bitmapPaint;

    /**
     * While true, merged single-colour strokes are painted with the multiColor snapshot instead of
     * the current brushColor.
     */
    public boolean multiColorMode;

    public Paint hairPaint;
    public final float strokeWidth = 50.0f;
    public int brushColor;
    /**
     * Brush colour captured by setMultiColorMode(true), so older strokes keep that colour after
     * the brush changes.
     */
    public int multiColor;

    public ScaleDetector scaleDetector;

    /**
     * Committed strokes in draw order; undo pops from the end into undoneStrokes.
     */
    public final ArrayList<DrawingDetails> strokes = new ArrayList<>();
    /**
     * Redo stack; any newly finished stroke empties it.
     */
    public final ArrayList<DrawingDetails> undoneStrokes = new ArrayList<>();

    public KtStickerPaintView(Context context) {
        super(context);
        // brushColor is still 0 here because init has not run, so multiColor starts at 0 until
        // setMultiColorMode(true) copies the brush colour.
        multiColor = brushColor;
        init(context);
    }

    public KtStickerPaintView(Context context, AttributeSet set) {
        super(context, set);
        multiColor = brushColor;
        init(context);
    }

    public KtStickerPaintView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        multiColor = brushColor;
        init(context);
    }

    /**
     * Turns two-finger gestures into view transforms: translation is the focus drift since the
     * gesture began, scale is clamped, and rotation is wrapped into -180..180.
     */
    private final class ScaleListener extends ScaleDetector.Listener {

        private AngleTracker angleTracker;
        /**
         * Never set in the initializer, so it stays false and rotateBy stays 0 unless code assigns
         * it.
         */
        private boolean rotateEnabled;
        private boolean translateEnabled;
        private boolean scaleEnabled;
        private float focusX;
        private float focusY;
        private float minScale;
        private float maxScale;

        {
            angleTracker = new AngleTracker();
            translateEnabled = true;
            scaleEnabled = true;
            minScale = 0.2f;
            maxScale = 3.0f;
        }

        @Override
        public boolean onScaleBegin(View view, ScaleDetector detector) {
            // Saves the starting focus and rotation; onScale measures translation and rotation
            // against these saved values.
            focusX = detector.focusX;
            focusY = detector.focusY;
            angleTracker.set(detector.rotationState);
            return true;
        }

        @Override
        public boolean onScale(View view, ScaleDetector detector) {
            float scaleBy = 1.0f;
            if (scaleEnabled) {
                scaleBy = detector.scaleFactor();
            }
            float rotateBy = 0.0f;
            if (rotateEnabled) {
                rotateBy = AngleTracker.angleBetween(angleTracker, detector.rotationState);
            }
            float translateByX = 0.0f;
            float translateByY = 0.0f;
            if (translateEnabled) {
                // The offset is measured from the focus saved at gesture start, not from the
                // previous event.
                translateByX = detector.focusX - focusX;
                translateByY = detector.focusY - focusY;
            }
            float pivotX = focusX;
            float pivotY = focusY;
            final float minimumScale = minScale;
            final float maximumScale = maxScale;

            // Moving the pivot shifts the view; compensate so it stays in place
            if (view.getPivotX() != pivotX || view.getPivotY() != pivotY) {
                // The view origin is mapped through the matrix before and after the pivot change,
                // and the difference is subtracted from the translation.
                final float[] mappedPts = new float[]{0.0f, 0.0f};
                view.getMatrix().mapPoints(mappedPts);
                view.setPivotX(pivotX);
                view.setPivotY(pivotY);
                final float[] movedPts = new float[]{0.0f, 0.0f};
                view.getMatrix().mapPoints(movedPts);
                final float dx = movedPts[0] - mappedPts[0];
                final float dy = movedPts[1] - mappedPts[1];
                view.setTranslationX(view.getTranslationX() - dx);
                view.setTranslationY(view.getTranslationY() - dy);
            }
            final float[] mappedVector = {translateByX, translateByY};
            // Maps the drift through the view's current scale and rotation before adding it to the
            // translation.
            view.getMatrix().mapVectors(mappedVector);
            view.setTranslationX(view.getTranslationX() + mappedVector[0]);
            view.setTranslationY(view.getTranslationY() + mappedVector[1]);

            final float originalScale = view.getScaleX();
            // Example: scale 2.5 with factor 1.5 gives 3.75, which is clamped to 3.0. Scale 0.25
            // with factor 0.5 gives 0.125, which is raised to 0.2.
            final float newScale = Math.max(minimumScale, Math.min(maximumScale, originalScale * scaleBy));
            view.setScaleX(newScale);
            view.setScaleY(newScale);

            float rotation = view.getRotation() + rotateBy;
            // Example: 170 + 20 = 190 wraps to -170. A single wrap is enough because each step
            // changes the angle by less than 360.
            if (rotation > 180f) {
                rotation -= 360f;
            } else if (rotation < -180f) {
                rotation += 360f;
            }
            view.setRotation(rotation);

            return false;
        }
    }

    public final void init(Context context) {
        // A software layer gives the view its own bitmap, so the SCREEN and DST_ATOP xfermodes
        // blend only with this view's pixels.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        this.context = context;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        viewWidth = metrics.widthPixels;
        // Fitting area is the screen height minus two action-bar heights. getActionBarHeight reads
        // this.context, so the context must be assigned first.
        viewHeight = metrics.heightPixels - getActionBarHeight() * 2;
        touchX = viewWidth / 2f;
        touchY = viewHeight / 2f;
        Paint hPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        hPaint.setColor(brushColor);
        hPaint.setStyle(Paint.Style.STROKE);
        hPaint.setStrokeWidth(strokeWidth);
        hPaint.setStrokeJoin(Paint.Join.ROUND);
        hPaint.setStrokeCap(Paint.Cap.ROUND);
        // SCREEN only lightens, so overlapping strokes brighten each other instead of covering.
        hPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
        this.hairPaint = hPaint;
        Paint bPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // DST_ATOP keeps strokes only where the bitmap is opaque, shows the bitmap where no stroke
        // is, and clears strokes outside it.
        bPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
        this.bitmapPaint = bPaint;
        // Must follow hairPaint's creation, because setBrushColor writes into hairPaint.
        this.setBrushColor(ContextCompat.getColor(this.context, R.color.colorBrown));
        Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(5.0f);
        circlePaint.setColor(Color.WHITE);
        this.circlePaint = circlePaint;
        Paint offsetCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        offsetCirclePaint.setColor(Color.RED);
        this.offsetCirclePaint = offsetCirclePaint;
        hairPath = new Path();
        scaleDetector = new ScaleDetector(new ScaleListener());
        prevPath = new Path();
    }


    public final void setBitmap(Bitmap bitmap) {

        try {

            // Images larger than the fitting area are scaled down: width-fit when landscape or
            // square, height-fit when portrait. Images that already fit are used unchanged. The
            // bitmap must be non-null.
            if ((bitmap.getWidth() > viewWidth) || (bitmap.getHeight() > viewHeight)) {
                float ratio;
                if (bitmap.getWidth() > bitmap.getHeight()) {
                    ratio = (float) viewWidth / bitmap.getWidth();
                    this.bitmap = Bitmap.createScaledBitmap(
                            bitmap,
                            (int) (bitmap.getWidth() * ratio),
                            (int) (bitmap.getHeight() * ratio), false
                    );
                } else if (bitmap.getHeight() > bitmap.getWidth()) {
                    ratio = (float) viewHeight / bitmap.getHeight();
                    this.bitmap = Bitmap.createScaledBitmap(
                            bitmap,
                            (int) (bitmap.getWidth() * ratio),
                            (int) (bitmap.getHeight() * ratio), false
                    );
                } else {
                    ratio = (float) viewWidth / bitmap.getWidth();
                    this.bitmap = Bitmap.createScaledBitmap(
                            bitmap,
                            (int) (bitmap.getWidth() * ratio),
                            (int) (bitmap.getHeight() * ratio), false
                    );
                }
                // Each padding is half the leftover space; a negative value is half the overflow.
                int leftPadding =
                        (viewWidth - this.bitmap.getWidth()) / 2;
                int topPadding =
                        (viewHeight - this.bitmap.getHeight()) / 2;

                // Still larger than the view: shrink by the overflow, keeping the aspect ratio
                if (leftPadding < 0 || topPadding < 0) {
                    float scaledWidth = this.bitmap.getWidth();
                    float scaledHeight = this.bitmap.getHeight();

                    if (leftPadding < 0) {
                        // Padding is half the overflow, so each side shrinks by twice it. Example:
                        // 1200x1000 in a 1080 width gives padding -60 and ratio -20, so the result
                        // is 1080x900, keeping 1.2:1. When both paddings are negative, only this
                        // width branch runs.
                        float padRatioX = scaledWidth / leftPadding;
                        this.bitmap =
                                Bitmap.createScaledBitmap(
                                        this.bitmap,
                                        (int) (scaledWidth - -leftPadding * 2),
                                        (int) (scaledHeight - -(scaledHeight / padRatioX) * 2),
                                        false
                                );
                    } else if (topPadding < 0) {
                        // Example: 1080x1080 in a 900 height gives padding -90 and ratio -12, so
                        // the result is 900x900.
                        float padRatioY = scaledHeight / topPadding;
                        this.bitmap =
                                Bitmap.createScaledBitmap(
                                        this.bitmap,
                                        (int) (scaledWidth - -(scaledWidth / padRatioY) * 2),
                                        (int) (scaledHeight - -topPadding * 2),
                                        false
                                );
                    }
                }
            } else {
                this.bitmap = bitmap;
            }

            // The view is resized to the bitmap and centred in its parent, so bitmap pixel (0,0)
            // is the view's top-left corner.
            FrameLayout.LayoutParams lp =
                    new FrameLayout.LayoutParams(this.bitmap.getWidth(), this.bitmap.getHeight());
            lp.gravity = Gravity.CENTER;
            setLayoutParams(lp);


        } catch (IllegalArgumentException e) {
            // createScaledBitmap throws this when a computed width or height is 0 or less. The
            // view then keeps its previous bitmap and layout.
            e.printStackTrace();
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas != null) {
            // After this loop hairPaint holds the colour chosen on the last pass: multiColor if
            // the mode is on or the last stroke is multi-colour, otherwise brushColor.
            prevPath.reset();
            for (DrawingDetails details : strokes) {
                if (!details.isMultiColorMode) {
                    prevPath.addPath(details.mPath);
                }
                if ((multiColorMode) || details.isMultiColorMode) {
                    hairPaint.setColor(multiColor);
                } else {
                    hairPaint.setColor(brushColor);
                }
            }
            // Committed strokes and the live path share the fixed 50px width.
            canvas.drawPath(prevPath, hairPaint);
            // Multi-colour strokes are drawn one by one in their saved colours, above the merged
            // single-colour path.
            for (DrawingDetails details : strokes) {
                if (details.isMultiColorMode) {
                    hairPaint.setColor(details.mColor);
                    canvas.drawPath(details.mPath, hairPaint);
                }
            }
            // Resets the paint to the brush colour before the live path, so the next committed
            // stroke records brushColor.
            hairPaint.setStrokeWidth(strokeWidth);
            hairPaint.setColor(brushColor);
            canvas.drawPath(hairPath, hairPaint);

            if (brushVisible) {
                // White ring at the drawing point, shifted by yOffset, marks the brush size. The
                // red dot marks the actual finger position.
                canvas.drawCircle(touchX, touchY - yOffset, strokeWidth / 2, circlePaint);
                canvas.drawCircle(touchX, touchY, 5.0f, offsetCirclePaint);
            }
            if (bitmap != null) {
                // Drawn last so DST_ATOP can clip everything painted before it.
                canvas.drawBitmap(bitmap, 0f, 0f, bitmapPaint);
            }
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        if (event != null) {
            // Exactly two pointers go to the scale detector. Other pointer counts are consumed
            // without drawing.
            if (event.getPointerCount() == 2) {
                scaleDetector.onTouchEvent(this, event);
            } else if (event.getPointerCount() == 1) {
                // Drawing is paused while a two-finger gesture is active, so a lifted second
                // finger does not start a stroke.
                if (!scaleDetector.inProgress) {
                    touchX = event.getX();
                    touchY = event.getY();
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Stroke points use the same yOffset lift as the brush ring.
                            hairPath.moveTo(event.getX(), event.getY() - yOffset);
                            break;
                        case MotionEvent.ACTION_MOVE:
                            hairPath.lineTo(event.getX(), event.getY() - yOffset);
                            break;
                        case MotionEvent.ACTION_UP:
                            // Stores the live Path object itself, then replaces it, so the stored
                            // stroke is not changed by later moves.
                            strokes.add(
                                    new DrawingDetails(
                                            hairPath,
                                            hairPaint.getColor(),
                                            multiColorMode
                                    )
                            );
                            hairPath = new Path();
                            // A new stroke ends the redo history, as in a usual undo model.
                            undoneStrokes.clear();
                            break;
                        default:
                            // Other actions still update touchX/touchY but skip invalidate.
                            return true;
                    }
                    invalidate();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the theme's actionBarSize in pixels, or 0 when the theme does not define it.
     */
    private int getActionBarHeight() {
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        if (
                this.context.getTheme().resolveAttribute(
                        android.R.attr.actionBarSize, tv, true
                )
        ) {
            actionBarHeight =
                    TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        return actionBarHeight;
    }

    /**
     * Moves the most recently undone stroke back onto strokes; does nothing when the redo stack is
     * empty.
     */
    public final void redo() {
        if (!undoneStrokes.isEmpty()) {
            strokes.add(undoneStrokes.remove(undoneStrokes.size() - 1));
            invalidate();
        }
    }


    /**
     * Moves the last stroke to the redo stack; does nothing when there are no strokes.
     */
    public final void undo() {
        if (!strokes.isEmpty()) {
            undoneStrokes.add(strokes.remove(strokes.size() - 1));
            invalidate();
        }
    }

    public final int getBrushColor() {
        return brushColor;
    }

    /**
     * Unless multi-colour mode is on, this also recolours every merged single-colour stroke on the
     * next draw.
     */
    public final void setBrushColor(int color) {
        this.brushColor = color;
        hairPaint.setColor(brushColor);
        invalidate();
    }

    public final boolean getBrushVisibility() {
        return brushVisible;
    }

    public final void setBrushVisibility(boolean enable) {
        brushVisible = enable;
        invalidate();
    }

    /**
     * Enabling snapshots the current brush colour for earlier strokes. Disabling leaves multiColor
     * unchanged.
     */
    public final void setMultiColorMode(boolean enable) {
        this.multiColorMode = enable;
        if (enable) {
            this.multiColor = brushColor;
        }
        invalidate();
    }

    /**
     * Immutable record of one finished stroke: its path, the paint colour at lift, and whether
     * multi-colour mode was on.
     */
    private static final class DrawingDetails {
        public final Path mPath;
        public final int mColor;
        public final boolean isMultiColorMode;

        public DrawingDetails(Path mPath, int mColor, boolean isMultiColorMode) {
            this.mPath = mPath;
            this.mColor = mColor;
            this.isMultiColorMode = isMultiColorMode;
        }


        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof DrawingDetails) {
                    DrawingDetails details = (DrawingDetails) other;
                    // Paths are compared with Path.equals, and a null path matches only another
                    // null path.
                    if (mPath == null ? details.mPath == null : mPath.equals(details.mPath)) {
                        if (mColor == details.mColor) {
                            if (isMultiColorMode == details.isMultiColorMode) {
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the same three fields that equals compares, so equal records hash alike.
            int result = mPath != null ? mPath.hashCode() : 0;
            result = 31 * result + mColor;
            result = 31 * result + (isMultiColorMode ? 1 : 0);
            return result;
        }

        @Override
        public String toString() {
            return new StringBuilder("DrawingDetails(path=").append(mPath).append(", color=").append(mColor)
                    .append(", isMultiColorMode=").append(isMultiColorMode).append(")").toString();
        }
    }
}
