/*
 * Drives a view with touch gestures. One finger drags it by its translation, and a second finger
 * pinch-scales it between the two bounds. The gesture state lives in the fields: the last raw
 * position, the span and scale at the start of a pinch, and a flag set when a finger lifts. The
 * next single-finger move uses that flag to take a new anchor instead of jumping. The listener
 * consumes every event, so the view keeps receiving the rest of the gesture.
 */
package app.filter.image;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger and scales it with two; the first touch reports the view
 * as selected.
 */
public final class EraseTouchListener implements View.OnTouchListener {
    /**
     * A pinch clamps its result into this range: a computed scale of 6 becomes 5, and 0.1 becomes
     * 0.2.
     */
    public static final float MIN_SCALE = 0.2f;
    public static final float MAX_SCALE = 5f;

    public interface StickerSelectListener {
        void onSelected(View view);
    }

    public final StickerSelectListener selectListener;
    /**
     * Raw screen coordinates are used for dragging, so moving the view does not change the
     * reference point of the next delta.
     */
    private float lastRawX, lastRawY;
    private float startSpan, startScale;
    /**
     * Set when one finger of a pinch lifts, so the next single-finger move resets the anchor
     * instead of applying a delta.
     */
    private boolean reanchor;

    public EraseTouchListener(StickerSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            // Each new gesture reports the touched view as selected before any move.
            case MotionEvent.ACTION_DOWN:
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                reanchor = false;
                if (selectListener != null) {
                    selectListener.onSelected(view);
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The size is read from scaleY: a flip mirrors the view by a negative scaleX.
                startSpan = span(event) * view.getScaleY();
                startScale = view.getScaleY();
                break;
            case MotionEvent.ACTION_MOVE:
                // startSpan is zero until a second finger lands and again after one lifts, which
                // keeps the division below from dividing by zero.
                if (event.getPointerCount() > 1 && startSpan > 0) {
                    // The span is measured in the view's own coordinates, so multiplying by scaleY
                    // gives the on-screen distance. For example, if a pinch starts at scale 1 with
                    // span 200 and the fingers spread to 300 on screen, the scale becomes 1 × 300
                    // / 200 = 1.5.
                    float scale = startScale * span(event) * view.getScaleY() / startSpan;
                    scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
                    // copySign keeps a negative scaleX negative, so a mirrored view stays mirrored
                    // while it grows or shrinks.
                    view.setScaleX(Math.copySign(scale, view.getScaleX()));
                    view.setScaleY(scale);
                } else if (event.getPointerCount() == 1 && !reanchor) {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastRawX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastRawY);
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                } else {
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                    reanchor = false;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the view takes over the drag from where it is now.
                startSpan = 0;
                reanchor = true;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Gives the straight-line distance between the first two pointers, so it needs at least two
     * pointers.
     */
    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
