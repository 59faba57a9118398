package app.filter.image;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/**
 * Makes the filter for a filter type: the adjustments and the tone curves read from res/raw.
 */
public final class FilterFactory {
    private FilterFactory() {
    }

    /**
     * Throws IllegalStateException for a type that is neither a listed adjustment nor named with
     * the ACV_ prefix.
     */
    public static GPUImageFilter createFilterForType(Context context, FilterType type) {
        switch (type) {
            case NORMAL:
                return new GPUImageFilter();
            case BRIGHTNESS:
                GPUImageBrightnessFilter brightness = new GPUImageBrightnessFilter();
                brightness.setBrightness(1.5f);
                return brightness;
            case CONTRAST:
                GPUImageContrastFilter contrast = new GPUImageContrastFilter();
                contrast.setContrast(2.0f);
                return contrast;
            case SATURATION:
                GPUImageSaturationFilter saturation = new GPUImageSaturationFilter();
                saturation.setSaturation(1.0f);
                return saturation;
            case VIGNETTE:
                // The vignette keeps the library's default settings.
                return new GPUImageVignetteFilter();
            default:
                // Tone curve types are matched by name, so a new curve needs only an ACV_ constant
                // and a matching raw file.
                if (type.name().startsWith("ACV_")) {
                    // ACV_AIMEI reads res/raw/aimei.acv.
                    String curve = type.name().substring(4).toLowerCase();
                    GPUImageToneCurveFilter toneCurve = new GPUImageToneCurveFilter();
                    // getIdentifier returns 0 when no raw resource has that name, and
                    // openRawResource then throws NotFoundException.
                    toneCurve.setFromCurveFileInputStream(context.getResources().openRawResource(
                            context.getResources().getIdentifier(curve, "raw", context.getPackageName())));
                    return toneCurve;
                }
                throw new IllegalStateException("No filter of that type!");
        }
    }
}
