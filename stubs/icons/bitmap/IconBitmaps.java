// Stand-in for the Audience Network SDK's internals (not served): the reporting flow's icons, drawn as plain placeholder
// discs, one colour each.
package icons.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.facebook.ads.internal.util.assets.IconType;

import java.util.EnumMap;
import java.util.Map;

public final class IconBitmaps {
    private static final int[] COLOURS = {0xFFF7923B, 0xFF3578E5, 0xFF606770, 0xFF1C1E21, 0xFF00A8E1, 0xFF42B72A, 0xFF8D949E};
    private static final Map<IconType, Bitmap> icons = new EnumMap<>(IconType.class);

    private IconBitmaps() {
    }

    public static synchronized Bitmap get(IconType type) {
        Bitmap icon = icons.get(type);
        if (icon == null) {
            icon = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(COLOURS[type.ordinal()]);
            new Canvas(icon).drawCircle(24, 24, 22, paint);
            icons.put(type, icon);
        }
        return icon;
    }
}
