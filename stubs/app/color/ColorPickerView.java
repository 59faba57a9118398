// Stand-in for an outside colour picker library (not served): a colour wheel. Hue runs round the
// wheel and saturation grows outwards in `density` rings; a touch picks the colour under it.
package app.color;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    public enum WHEEL_TYPE {FLOWER, CIRCLE}

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int density = 8;
    private WHEEL_TYPE wheelType = WHEEL_TYPE.CIRCLE;
    private int selectedColor = Color.WHITE;

    public ColorPickerView(Context context) {
        super(context);
        setMinimumHeight(400);
    }

    public void setDensity(int density) {
        this.density = density;
    }

    public void setWheelType(WHEEL_TYPE wheelType) {
        this.wheelType = wheelType;
    }

    public void setInitialColor(int color) {
        selectedColor = color;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public Integer[] getAllColors() {
        return new Integer[]{selectedColor};
    }

    /** The colour at a point of the wheel, relative to its centre. */
    public int colorAt(float dx, float dy) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        int ring = Math.min(density, Math.round((float) Math.hypot(dx, dy) / radius * density));
        float hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        return Color.HSVToColor(new float[]{hue, ring / (float) density, 1f});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cell = radius / density / (wheelType == WHEEL_TYPE.FLOWER ? 1.5f : 2.2f);
        for (int ring = 0; ring <= density; ring++) {
            int count = Math.max(1, ring * 6);
            for (int k = 0; k < count; k++) {
                double angle = 2 * Math.PI * k / count;
                float x = (float) (Math.cos(angle) * radius * ring / density);
                float y = (float) (Math.sin(angle) * radius * ring / density);
                paint.setColor(colorAt(x, y));
                canvas.drawCircle(getWidth() / 2f + x, getHeight() / 2f + y, cell, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        selectedColor = colorAt(event.getX() - getWidth() / 2f, event.getY() - getHeight() / 2f);
        invalidate();
        return true;
    }
}
