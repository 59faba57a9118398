/*
 * Draws a red brush cursor over an image view, with the marker moved up from the touch point so
 * the finger does not hide it. Callers set the mode and build a stroke with startStroke and
 * lineTo. onDraw then draws the stroke, a dot at the real touch point and a cursor shaped by the
 * mode. Mode 1 fills a circle, mode 3 draws the stroke path plus a ring with crosshair lines, mode
 * 2 draws the ring at a smaller offset, and mode 0 draws nothing visible. All sizes are in dp and
 * are multiplied by the screen density.
 */
package com.telrania.babytotsie.erase;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.AppCompatImageView;

import com.telrania.babytotsie.R;

public class BrushView extends AppCompatImageView {

    /**
     * The upward offset used for the mode 2 cursor instead of offsetY.
     */
    public final float altOffsetY;
    public float centerX;
    public float centerY;
    public float offsetY;
    public float innerRadius;
    public float radius;
    public float dotRadius;
    public int mode;
    public Path path = new Path();
    public int MODE_CIRCLE = 1;
    public int alpha = 200;
    public DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
    /**
     * Field initializers run before the constructor bodies, so density is ready when they scale
     * the dp values below.
     */
    public float density = displayMetrics.density;

    public BrushView(Context context) {
        super(context, null, 0);
        // At density 2, the centre is (332, 400) px and offsetY is 200 px, so the cursor is drawn
        // at y = 200.
        this.centerX = 166 * density;
        this.centerY = 200 * density;
        this.radius = 33 * density;
        this.offsetY = 100 * density;
        this.dotRadius = 3 * density;
        this.altOffsetY = 66 * density;
        this.innerRadius = 33 * density;
        mode = MODE_CIRCLE;
    }

    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.centerX = 166 * density;
        this.centerY = 200 * density;
        this.radius = 33 * density;
        this.offsetY = 100 * density;
        this.dotRadius = 3 * density;
        this.altOffsetY = 66 * density;
        this.innerRadius = 33 * density;
        mode = MODE_CIRCLE;
    }

    public void lineTo(float x, float y) {
        // Points are shifted up by offsetY so the stroke lines up with the raised cursor; at
        // offsetY 200 px, a touch at y = 500 is stored at y = 300.
        path.lineTo(x, y - offsetY);
    }
    
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void startStroke(float x, float y) {
        // Starting a stroke discards the previous path, so only the current stroke is drawn.
        path.reset();
        path.moveTo(x, y - offsetY);
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();
        canvas.restore();
        if (this.mode != 0) {
            // The traced path is drawn only in mode 3, with the theme colour at a 3 dp stroke.
            if (mode == 3) {
                Paint maskPaint = new Paint();
                maskPaint.setColor(getResources().getColor(R.color.colorPrimary));
                maskPaint.setStrokeWidth(3 * density);
                maskPaint.setStyle(Paint.Style.STROKE);

                canvas.drawPath(path, maskPaint);

            }

            // The solid dot marks the real touch point whenever the cursor is drawn away from it.
            if (offsetY > 0 || mode == 2) {
                Paint paint = new Paint();
                paint.setColor(Color.argb(255, 255, 0, 0));
                paint.setAntiAlias(true);
                canvas.drawCircle(centerX, centerY, dotRadius, paint);

            }

            if (mode == MODE_CIRCLE) {
                Paint paint = new Paint();
                // alpha (200 of 255) keeps the filled cursor partly see-through, so the image
                // under it stays visible.
                paint.setColor(Color.argb(alpha, 255, 0, 0));
                paint.setAntiAlias(true);
                canvas.drawCircle(centerX, centerY - offsetY, innerRadius, paint);

            } else if (mode == 3) {
                Paint paint = new Paint();
                paint.setColor(Color.argb(alpha, 255, 0, 0));
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(4 * density);
                paint.setAntiAlias(true);
                canvas.drawCircle(centerX, centerY - offsetY, radius, paint);

                paint.setStrokeWidth(density);
                // The two lines form a crosshair through the ring's centre, marking the exact
                // point the stroke follows.
                canvas.drawLine(centerX - radius, centerY - offsetY, centerX + radius, centerY - offsetY, paint);
                canvas.drawLine(centerX, centerY - radius - offsetY, centerX, centerY + radius - offsetY, paint);

            } else if (mode == 2) {
                Paint paint = new Paint();
                paint.setColor(Color.argb(alpha, 255, 0, 0));
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(4 * density);
                paint.setAntiAlias(true);
                // Mode 2 uses altOffsetY (66 dp) instead of offsetY and draws no stroke path.
                canvas.drawCircle(centerX, centerY - altOffsetY, radius, paint);

                paint.setStrokeWidth(density);
                canvas.drawLine(centerX - radius, centerY - altOffsetY, centerX + radius, centerY - altOffsetY, paint);
                canvas.drawLine(centerX, centerY - radius - altOffsetY, centerX, centerY + radius - altOffsetY, paint);
            }

        } else {
            canvas.drawColor(Color.TRANSPARENT);
        }
    }
}
