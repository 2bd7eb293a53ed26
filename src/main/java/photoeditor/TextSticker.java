/*
 * Measures the text's ink bounds with its paint whenever properties are set, and draws the text so
 * that those bounds start at (0,0).
 */
package photoeditor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * A sticker that draws the text typed in the text dialog.
 */
public class TextSticker extends Sticker {
    public TextProperties properties;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Rect bounds = new Rect();

    public TextSticker(Context context, TextProperties properties) {
        setTextProperties(properties);
    }

    public void setTextProperties(TextProperties properties) {
        this.properties = properties;
        paint.setColor(properties.textColor);
        paint.setTextSize(properties.textSize);
        // Empty text is measured as a single space.
        String text = properties.text.isEmpty() ? " " : properties.text;
        paint.getTextBounds(text, 0, text.length(), bounds);
    }

    @Override
    public int getWidth() {
        return Math.max(bounds.width(), 1);
    }

    @Override
    public int getHeight() {
        return Math.max(bounds.height(), 1);
    }

    @Override
    public void drawContent(Canvas canvas) {
        paint.setAlpha(alpha);
        // bounds.top is negative above the baseline, so drawing at (-left, -top) puts the ink's
        // top-left at the origin: a top of -45 puts the baseline at y 45.
        canvas.drawText(properties.text, -bounds.left, -bounds.top, paint);
    }
}
