/*
 * Draws a handle as a square of side 2 * RADIUS centred on (x, y) and hit-tests touches within a
 * circle around that point.
 */
package stickericon;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A handle drawn on one corner of the selected sticker. Gravity: 0 left-top, 1 right-top,
 * 2 left-bottom, 3 right-bottom.
 */
public class StickerIcon {
    public static final float RADIUS = 30.0F;
    public final Drawable drawable;
    public final int gravity;
    public final String name;
    public StickerIconEvent iconEvent;
    public float x, y;

    public StickerIcon(Drawable drawable, int gravity, String name) {
        this.drawable = drawable;
        this.gravity = gravity;
        this.name = name;
    }

    public void draw(Canvas canvas) {
        drawable.setBounds((int) (x - RADIUS), (int) (y - RADIUS), (int) (x + RADIUS), (int) (y + RADIUS));
        drawable.draw(canvas);
    }

    public boolean contains(float touchX, float touchY) {
        float dx = touchX - x, dy = touchY - y;
        // Squared distance is compared with 1.5 times the squared radius, so the hit circle has a
        // radius of about 36.7 px, a little larger than the 30 px drawn.
        return dx * dx + dy * dy <= RADIUS * RADIUS * 1.5F;
    }
}
