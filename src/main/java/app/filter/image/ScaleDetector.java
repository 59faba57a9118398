package app.filter.image;

import android.view.MotionEvent;
import android.view.View;

/**
 * Follows a two-finger gesture: the focus between the fingers, the vector from the first finger to
 * the second, and how far the fingers spread since the last consumed step.
 */
public final class ScaleDetector {

    /**
     * Hears the gesture; onScale returns whether it consumed the step, so that the next scale
     * factor starts from here.
     */
    public static class Listener {
        public boolean onScaleBegin(View view, ScaleDetector detector) {
            return true;
        }

        public boolean onScale(View view, ScaleDetector detector) {
            return false;
        }
    }

    public final Listener listener;
    public boolean inProgress;
    public float focusX;
    public float focusY;
    public final AngleTracker rotationState = new AngleTracker();
    private float previousSpan;
    private float currentSpan;

    public ScaleDetector(Listener listener) {
        this.listener = listener;
    }

    public float scaleFactor() {
        // Before any span is recorded the factor is 1, so no scaling is applied.
        return previousSpan > 0 ? currentSpan / previousSpan : 1f;
    }

    public boolean onTouchEvent(View view, MotionEvent event) {
        int action = event.getActionMasked();
        // Lifting any finger ends the gesture; the next two-finger event starts a new one through
        // onScaleBegin.
        if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_UP
                || action == MotionEvent.ACTION_CANCEL || event.getPointerCount() < 2) {
            inProgress = false;
            return true;
        }
        focusX = (event.getX(0) + event.getX(1)) / 2f;
        focusY = (event.getY(0) + event.getY(1)) / 2f;
        // Only the first two pointers count; a third finger is ignored.
        rotationState.set(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
        currentSpan = rotationState.length();
        // A new second finger or a gesture not in progress resets the baseline, so the first
        // factor is 1.
        if (action == MotionEvent.ACTION_POINTER_DOWN || !inProgress) {
            previousSpan = currentSpan;
            inProgress = listener.onScaleBegin(view, this);
        } else if (listener.onScale(view, this)) {
            previousSpan = currentSpan;
        }
        return true;
    }
}
