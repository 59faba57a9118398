/*
 * Draws a Drawable as a sticker through the matrix inherited from Sticker, and can draw a circle
 * beneath it. The bounds rectangle is fixed at the drawable's intrinsic size when constructed, so
 * the matrix alone positions, scales and rotates the image. Touch callbacks are passed straight to
 * touchListener, and each does nothing while that field is null.
 */
package app.sticker2;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.telrania.babytotsie.TextSticker.StickerView;

public class DrawableSticker extends Sticker implements StickerTouchListener {
    public Rect bounds;

    public Drawable drawable;
    public int mode;
    public float circleX;
    public float circleY;
    public float circleRadius;
    public StickerTouchListener touchListener;

    public DrawableSticker(Drawable drawable, int mode) {
        this.drawable = drawable;
        // Built after drawable is assigned because getWidth and getHeight read its intrinsic size;
        // a drawable that reports -1 (no intrinsic size) gives a degenerate rectangle.
        this.bounds = new Rect(0, 0, getWidth(), getHeight());
        // Default radius in canvas units for drawWithCircle; circleX and circleY start at 0 until
        // set.
        this.circleRadius = 30.0f;
        this.mode = 0;
        this.mode = mode;
    }

    public void draw(Canvas canvas) {
        // save and restore keep the sticker matrix from affecting later drawing on the same
        // canvas.
        canvas.save();
        Matrix concatMatrix = this.matrix;
        canvas.concat(concatMatrix);
        this.drawable.setBounds(this.bounds);
        this.drawable.draw(canvas);
        canvas.restore();
    }

    public int getHeight() {
        return this.drawable.getIntrinsicHeight();
    }

    public int getWidth() {
        return this.drawable.getIntrinsicWidth();
    }

    public void drawWithCircle(Canvas canvas, Paint paint) {
        // The circle is drawn before save and concat, so its centre is in plain canvas coordinates
        // rather than the sticker's local space, and it sits under the drawable.
        canvas.drawCircle(this.circleX, this.circleY, this.circleRadius, paint);
        canvas.save();
        Matrix concatMatrix = this.matrix;
        canvas.concat(concatMatrix);
        this.drawable.setBounds(this.bounds);
        this.drawable.draw(canvas);
        canvas.restore();
    }

    public Drawable getDrawable() {
        return this.drawable;
    }

    @Override
    public void onTouchDown(com.telrania.babytotsie.TextSticker.StickerView stickerView, MotionEvent motionEvent) {
        StickerTouchListener stickerTouchListener = this.touchListener;
        if (stickerTouchListener != null) {
            stickerTouchListener.onTouchDown(stickerView, motionEvent);
        }
    }

    @Override
    public void onTouchUp(com.telrania.babytotsie.TextSticker.StickerView stickerView, MotionEvent motionEvent) {
        StickerTouchListener stickerTouchListener = this.touchListener;
        if (stickerTouchListener != null) {
            stickerTouchListener.onTouchUp(stickerView, motionEvent);
        }
    }

    @Override
    public void onTouchMove(com.telrania.babytotsie.TextSticker.StickerView stickerView, MotionEvent motionEvent) {
        StickerTouchListener stickerTouchListener = this.touchListener;
        if (stickerTouchListener != null) {
            stickerTouchListener.onTouchMove(stickerView, motionEvent);
        }
    }
}
