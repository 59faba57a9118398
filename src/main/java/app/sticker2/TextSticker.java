/*
 * Draws wrapped text over an optional background drawable, both placed by the sticker matrix.
 * refresh lays the text into a StaticLayout that fits textBounds, shrinking the font from textSize
 * toward minTextSize and, if it still overflows, cutting the text and adding an ellipsis. Callers
 * change text, colour or drawable and then call refresh, because draw reads the layout that
 * refresh builds. Default sizes are converted from scaled pixels, so they follow the user's font
 * scale.
 */
package app.sticker2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.telrania.babytotsie.R;

import androidx.core.content.ContextCompat;

public class TextSticker extends Sticker {

    public final TextPaint textPaint;
    public final Context context;
    public final Rect textBounds;
    public final Rect drawableBounds;

    public Drawable drawable;
    public StaticLayout layout;
    public String text;
    public float textSize;
    public Layout.Alignment alignment;
    public float lineSpacingMultiplier = 1.0f;
    public float lineSpacingExtra = 0.0f;
    public float minTextSize;

    public TextSticker(Context context) {
        this.context = context;
        this.drawable = null;
        // Loaded before the rectangles below, since getWidth and getHeight read its intrinsic
        // size.
        this.drawable = ContextCompat.getDrawable(context, R.drawable.sticker_transparent_background);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.drawableBounds = new Rect(0, 0, getWidth(), getHeight());
        this.textBounds = new Rect(0, 0, getWidth(), getHeight());
        // Stored in pixels: 6sp and 32sp become 12px and 64px at a scaled density of 2.
        this.minTextSize = toScaledPixels(6.0f);
        this.textSize = toScaledPixels(32.0f);
        this.alignment = Layout.Alignment.ALIGN_CENTER;
        this.textPaint.setTextSize(this.textSize);
    }

    /**
     * Reads layout, so refresh must have run before the first draw.
     */
    public void draw(Canvas canvas) {
        // Background and text are drawn in two save/restore blocks with the same matrix; the
        // background uses drawableBounds and is skipped when there is no drawable.
        Matrix currentMatrix = this.matrix;
        canvas.save();
        canvas.concat(currentMatrix);
        Drawable background = this.drawable;
        if (background != null) {
            background.setBounds(this.drawableBounds);
            this.drawable.draw(canvas);
        }
        canvas.restore();
        canvas.save();
        canvas.concat(currentMatrix);
        int width = this.textBounds.width();
        int stickerWidth = getWidth();
        int textLeft = 0;
        int textTop = 0;
        // When textBounds spans the sticker's full width, the text starts at x 0 and is centred
        // vertically in the sticker, e.g. height 200 and layout height 80 give a top of 60;
        // otherwise it starts at textBounds.left and is centred within textBounds.
        if (width == stickerWidth) {
            textTop = (getHeight() / 2) - (this.layout.getHeight() / 2);
        } else {
            Rect rect = this.textBounds;
            textLeft = rect.left;
            textTop = (rect.top + (rect.height() / 2)) - (this.layout.getHeight() / 2);
        }
        canvas.translate((float) textLeft, (float) textTop);
        this.layout.draw(canvas);
        canvas.restore();
    }

    public TextSticker refresh() {
        float fittedSize;
        int height = this.textBounds.height();
        int width = this.textBounds.width();
        CharSequence currentText = this.text;
        // For empty text, an empty text area or a non-positive size nothing is laid out and layout
        // keeps its previous value, which stays null until a refresh gets past this check.
        if (currentText == null || currentText.length() <= 0 || height <= 0 || width <= 0 || this.textSize <= 0.0f) {
            return this;
        }
        CharSequence source = this.text;
        float candidateSize = this.textSize;
        // measureTextHeight changes textPaint's size as a side effect; the setTextSize after the
        // loop sets it to the chosen size.
        int measuredHeight = measureTextHeight(source, width, candidateSize);
        // shrink the text in steps of 2 until it fits or the minimum size is reached
        while (true) {
            // The loop ends as soon as the text fits or the size has reached the minimum,
            // whichever comes first.
            if (measuredHeight <= height) {
                fittedSize = candidateSize;
                break;
            } else if (candidateSize <= this.minTextSize) {
                fittedSize = candidateSize;
                break;
            } else {
                // Math.max clamps the last step to exactly minTextSize, e.g. with a 13px minimum
                // the step after 14 gives 13, not 12; the equality test below depends on this.
                candidateSize = Math.max(candidateSize - 2.0f, this.minTextSize);
                measuredHeight = measureTextHeight(source, width, candidateSize);
            }
        }
        // still too tall at the minimum size: cut the last visible line and add an ellipsis
        if (fittedSize == this.minTextSize && measuredHeight > height) {
            // A separate paint is used so measuring for the ellipsis leaves textPaint untouched.
            TextPaint ellipsisPaint = new TextPaint(this.textPaint);
            ellipsisPaint.setTextSize(fittedSize);
            StaticLayout staticLayout = new StaticLayout(source, ellipsisPaint, width, Layout.Alignment.ALIGN_NORMAL, this.lineSpacingMultiplier, this.lineSpacingExtra, false);
            if (staticLayout.getLineCount() > 0) {
                // getLineForVertical gives the line crossing y = height, the first one that does
                // not fully fit, so the line before it is the last one kept.
                int lineForVertical = staticLayout.getLineForVertical(height);
                int lastLine = lineForVertical - 1;
                // If even the first line crosses the bottom edge, lastLine is -1 and the text is
                // left unchanged.
                if (lineForVertical - 1 >= 0) {
                    int lineStart = staticLayout.getLineStart(lastLine);
                    int lineEnd = staticLayout.getLineEnd(lastLine);
                    float lineWidth = staticLayout.getLineWidth(lastLine);
                    float ellipsisWidth = ellipsisPaint.measureText("…");
                    // Moves lineEnd back one character per pass and re-measures, until the kept
                    // line plus the ellipsis fits within width.
                    for (; ((float) width) < lineWidth + ellipsisWidth; lineWidth = ellipsisPaint.measureText(source.subSequence(lineStart, lineEnd + 1).toString())) {
                        lineEnd--;
                    }
                    // The cut overwrites text itself, so the dropped characters are gone and any
                    // later refresh works on the shortened string.
                    this.text = source.subSequence(0, lineEnd) + "…";
                }
            }
        }
        this.textPaint.setTextSize(fittedSize);
        // Built with the sticker's alignment and the fitted size, at the same textBounds width
        // used when measuring.
        this.layout = new StaticLayout(this.text, this.textPaint, this.textBounds.width(), this.alignment, this.lineSpacingMultiplier, this.lineSpacingExtra, true);
        return this;
    }

    public final float toScaledPixels(float value) {
        // scaledDensity converts sp to px, e.g. 32 × 2.0 = 64.
        return context.getResources().getDisplayMetrics().scaledDensity * value;
    }

    public int measureTextHeight(CharSequence source, int width, float size) {
        // Changes the shared textPaint's size; alignment does not affect the height, and
        // includePad true adds font padding to it.
        this.textPaint.setTextSize(size);
        return new StaticLayout(source, this.textPaint, width, Layout.Alignment.ALIGN_NORMAL, this.lineSpacingMultiplier, this.lineSpacingExtra, true).getHeight();
    }

    public Drawable getDrawable() {
        return this.drawable;
    }

    public TextSticker setTextColor(int color) {
        // Colour changes no text metrics, so the fitted size and line breaks stay valid.
        this.textPaint.setColor(color);
        return this;
    }

    /**
     * Resets both rectangles to the new drawable's size and discards any custom text area. The
     * layout keeps its old width until refresh runs again.
     */
    public TextSticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        this.drawableBounds.set(0, 0, getWidth(), getHeight());
        this.textBounds.set(0, 0, getWidth(), getHeight());
        return this;
    }

    public int getHeight() {
        // Both dimensions come from the drawable's intrinsic size, so they need a non-null
        // drawable even though draw accepts a null one.
        return this.drawable.getIntrinsicHeight();
    }

    public int getWidth() {
        return this.drawable.getIntrinsicWidth();
    }

    public String getText() {
        return this.text;
    }

}
