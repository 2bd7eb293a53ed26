/*
 * Puts the person on a plain background. render fills a new bitmap the size of the photo with one
 * pale colour and draws the cut-out on it, so none of the original background stays.
 */
package com.PeldaTro.Love.photoframes.activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

/** The person on a plain profile background, its colour chosen with the seek bar. */
public class ProfileActivity extends CutOutActivity {
    public static Bitmap inputBitmap;

    @Override
    public Bitmap input() {
        return inputBitmap;
    }

    @Override
    public Bitmap render(Bitmap photo, Bitmap cutout, int level) {
        Bitmap out = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // The hue is level × 3.6 at saturation 0.35, which gives pastel tones; the slider's full
        // range runs once around the colour wheel.
        canvas.drawColor(Color.HSVToColor(new float[]{level * 3.6f, 0.35f, 1f}));
        canvas.drawBitmap(cutout, 0, 0, null);
        return out;
    }
}
