/*
 * Draws a neon rim around the person. render takes the cut-out's alpha mask and stamps it sixteen
 * times in a ring in one hue. It then draws the sharp cut-out over it, so only a band of glow
 * shows at the edges.
 */
package com.PeldaTro.Love.photoframes.activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/** A glowing outline around the person; the seek bar sets its colour. */
public class NeonActivity extends CutOutActivity {
    public static Bitmap inputBitmap, erasedBitmap;

    @Override
    public Bitmap input() {
        return inputBitmap;
    }

    @Override
    public String openFrom() {
        return "openFromNeon";
    }

    @Override
    public Bitmap erased() {
        return erasedBitmap;
    }

    @Override
    public Bitmap render(Bitmap photo, Bitmap cutout, int level) {
        Bitmap out = photo.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        // extractAlpha yields a mask, so drawing it with glow fills the person's shape with glow's
        // colour instead of the photo's pixels.
        Bitmap shape = cutout.extractAlpha();
        Paint glow = new Paint();
        // Level 0–100 maps to hue 0–360 at full saturation and value; for example, level 50 gives
        // hue 180, a cyan.
        glow.setColor(Color.HSVToColor(new float[]{level * 3.6f, 1f, 1f}));
        // The person's shape stamped all round at the line's width makes the outline.
        float width = Math.max(2, Math.min(photo.getWidth(), photo.getHeight()) / 40f);
        // The sixteen offsets are π/8 apart on a circle of radius width. A 400×600 photo gives
        // width 10, so the rim is about 10 pixels thick.
        for (int i = 0; i < 16; i++) {
            double angle = Math.PI * i / 8;
            canvas.drawBitmap(shape, (float) (width * Math.cos(angle)), (float) (width * Math.sin(angle)), glow);
        }
        canvas.drawBitmap(cutout, 0, 0, null);
        return out;
    }
}
