package app.filter;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/**
 * Sets an adjustment filter's level from a seek bar percentage, mapped onto the filter's range:
 * brightness -1..1, contrast 0..2, saturation 0..2, vignette start 0..1. Other filters get no
 * listener.
 */
public final class ImageFilterLoader {

    /**
     * Receives the seek bar percentage, nominally 0 to 100.
     */
    public interface ValueListener {
        void onValueChanged(int percentage);
    }

    /**
     * Stays null for filters outside the four handled kinds, and setLevel then does nothing.
     */
    public ValueListener listener;

    /**
     * Each lambda captures the given filter, so later levels change that same instance.
     */
    public ImageFilterLoader(GPUImageFilter filter) {
        if (filter instanceof GPUImageBrightnessFilter) {
            listener = percentage -> ((GPUImageBrightnessFilter) filter).setBrightness(range(percentage, -1f, 1f));
        } else if (filter instanceof GPUImageContrastFilter) {
            listener = percentage -> ((GPUImageContrastFilter) filter).setContrast(range(percentage, 0f, 2f));
        } else if (filter instanceof GPUImageSaturationFilter) {
            listener = percentage -> ((GPUImageSaturationFilter) filter).setSaturation(range(percentage, 0f, 2f));
        } else if (filter instanceof GPUImageVignetteFilter) {
            listener = percentage -> ((GPUImageVignetteFilter) filter).setVignetteStart(range(percentage, 0f, 1f));
        }
    }

    public void setLevel(int percentage) {
        if (listener != null) {
            listener.onValueChanged(percentage);
        }
    }

    /** Maps 0..100 onto start..end: 50 on -1..1 gives 0. */
    public static float range(int percentage, float start, float end) {
        // Percentages outside 0..100 are not clamped: 150 on 0..2 gives 3.
        return (end - start) * percentage / 100f + start;
    }
}
