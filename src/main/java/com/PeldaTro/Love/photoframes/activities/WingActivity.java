/*
 * Puts wing art behind the person. render scans the cut-out for the bounding box of its opaque
 * pixels and sizes the wings from the box's width and the seek bar. It centres them horizontally
 * on the box, a third of the way down, then draws the cut-out over them. If no pixel is opaque
 * enough, the wings are skipped and only the cut-out goes on the photo.
 */
package com.PeldaTro.Love.photoframes.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.PeldaTro.Love.photoframes.R;

/** Wing art behind the person, centred on it; the seek bar sets the wings' size. */
public class WingActivity extends CutOutActivity {
    public static Bitmap inputBitmap, erasedBitmap;

    @Override
    public Bitmap input() {
        return inputBitmap;
    }

    @Override
    public String openFrom() {
        return "openFromWing";
    }

    @Override
    public Bitmap erased() {
        return erasedBitmap;
    }

    @Override
    public Bitmap render(Bitmap photo, Bitmap cutout, int level) {
        // The person's bounds: the opaque part of the cut-out.
        int w = cutout.getWidth(), h = cutout.getHeight();
        int[] px = new int[w * h];
        cutout.getPixels(px, 0, w, 0, 0, w, h);
        // The box starts inverted (left = w, right = 0) so that any opaque pixel shrinks it; if
        // none passes, left stays greater than right.
        int left = w, top = h, right = 0, bottom = 0;
        for (int i = 0; i < px.length; i++) {
            // Pixels with alpha 128 or more count as the person, so faint soft edges fall outside
            // the box.
            if ((px[i] >>> 24) >= 128) {
                left = Math.min(left, i % w);
                right = Math.max(right, i % w);
                top = Math.min(top, i / w);
                bottom = Math.max(bottom, i / w);
            }
        }
        Bitmap out = photo.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        if (left <= right) {
            Bitmap wings = BitmapFactory.decodeResource(getResources(), R.drawable.wing_art);
            // Level 0 makes the wings as wide as the person and level 100 three times as wide; the
            // height keeps the art's aspect ratio.
            float width = (right - left + 1) * (1 + level / 50f);
            float height = width * wings.getHeight() / wings.getWidth();
            // The centre sits a third of the way down the box; for example, top 100 and bottom 400
            // give cy 200.
            float cx = (left + right) / 2f, cy = top + (bottom - top) / 3f;
            canvas.drawBitmap(wings, null, new RectF(cx - width / 2, cy - height / 2, cx + width / 2, cy + height / 2), new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        canvas.drawBitmap(cutout, 0, 0, null);
        return out;
    }
}
