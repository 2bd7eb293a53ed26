/*
 * Draws a motion trail behind the person. render copies the photo, stamps five faded copies of the
 * cut-out at growing left offsets, then draws the sharp cut-out on top. The photo and the eraser's
 * result come in through the static fields.
 */
package com.PeldaTro.Love.photoframes.activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/** A motion trail of the person: fading copies behind it; the seek bar sets its length. */
public class Motion extends CutOutActivity {
    public static Bitmap inputBitmap, erasedBitmap;

    @Override
    public Bitmap input() {
        return inputBitmap;
    }

    @Override
    public String openFrom() {
        return "openFromMotion";
    }

    @Override
    public Bitmap erased() {
        return erasedBitmap;
    }

    @Override
    public Bitmap render(Bitmap photo, Bitmap cutout, int level) {
        Bitmap out = photo.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        // The gap between copies grows with level. On a 1000-pixel-wide photo, level 0 gives about
        // 9.1 px and level 100 gives 100 px, so the farthest copy sits five gaps back.
        float step = photo.getWidth() * (level + 10) / 1100f;
        Paint fade = new Paint();
        for (int i = 5; i > 0; i--) {
            // i runs from 5 down to 1. The farthest copy is drawn first at alpha 25 and the
            // nearest last at alpha 125, so nearer copies cover farther ones.
            fade.setAlpha(150 - 25 * i);
            canvas.drawBitmap(cutout, -i * step, 0, fade);
        }
        canvas.drawBitmap(cutout, 0, 0, null);
        return out;
    }
}
