package com.PeldaTro.Love.photoframes.activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/** The person with paint drips running down from it; the seek bar sets how far they run. */
public class DripActivity extends CutOutActivity {
    public static Bitmap inputBitmap, erasedBitmap;

    @Override
    public Bitmap input() {
        return inputBitmap;
    }

    @Override
    public String openFrom() {
        return "openFromDrip";
    }

    @Override
    public Bitmap erased() {
        return erasedBitmap;
    }

    @Override
    public Bitmap render(Bitmap photo, Bitmap cutout, int level) {
        int w = cutout.getWidth(), h = cutout.getHeight();
        int[] px = new int[w * h];
        cutout.getPixels(px, 0, w, 0, 0, w, h);
        Bitmap out = photo.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Drip columns are w/30 apart, and at least 2. For example, w = 600 gives step 20, 30
        // drips and 16px wide strokes.
        int step = Math.max(2, w / 30);
        paint.setStrokeWidth(step * 0.8f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (int x = step / 2; x < w; x += step) {
            // Each drip runs down from the lowest point of the person in its column, in its colour.
            int y = h - 1;
            // Pixels with alpha below 128 count as background. The scan starts at the bottom row.
            while (y >= 0 && (px[y * w + x] >>> 24) < 128) {
                y--;
            }
            if (y >= 0) {
                // The value in [0, 1) is a fixed function of x, so each drip keeps its length from
                // one redraw to the next.
                double random = Math.abs(Math.sin(x * 12.9898) * 43758.5453) % 1;
                paint.setColor(px[y * w + x] | 0xFF000000);
                // Length is 0.3 to 1.0 of h*level/300, so at level 100 it is at most a third of
                // the height. The colour is forced opaque.
                canvas.drawLine(x, y, x, y + (float) ((0.3 + 0.7 * random) * h * level / 300), paint);
            }
        }
        // The person is drawn last and covers the tops of the drips.
        canvas.drawBitmap(cutout, 0, 0, null);
        return out;
    }
}
