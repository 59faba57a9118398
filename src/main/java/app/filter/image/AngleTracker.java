package app.filter.image;

import android.graphics.PointF;

/**
 * A vector between two fingers, whose turn from another such vector gives a rotation.
 */
public final class AngleTracker extends PointF {

    /**
     * The angle in degrees from the first vector to the second, counter-clockwise positive.
     */
    public static float angleBetween(AngleTracker from, AngleTracker to) {
        double first = Math.atan2(from.y, from.x);
        double second = Math.atan2(to.y, to.x);
        // Not wrapped into -180..180: from 170 to -170 degrees gives -340, not 20.
        return (float) Math.toDegrees(second - first);
    }
}
