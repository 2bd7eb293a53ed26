/*
 * Wraps a Drawable as a sticker sized by its intrinsic size.
 */
package photoeditor;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A picture sticker from the sticker panel.
 */
public class DrawableSticker extends Sticker {
    public final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public int getWidth() {
        // Drawables without an intrinsic size report -1, so the size is held at 1 or more to keep
        // the sticker's box non-empty.
        return Math.max(drawable.getIntrinsicWidth(), 1);
    }

    @Override
    public int getHeight() {
        return Math.max(drawable.getIntrinsicHeight(), 1);
    }

    @Override
    public void drawContent(Canvas canvas) {
        drawable.setBounds(0, 0, getWidth(), getHeight());
        // alpha comes from Sticker and applies to the whole picture.
        drawable.setAlpha(alpha);
        drawable.draw(canvas);
    }
}
