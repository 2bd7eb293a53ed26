package com.PeldaTro.Love.photoframes.activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import effects.BitmapEffects;

/** The person over a pixelated copy of the photo; the seek bar sets the pixel size. */
public class PixlabActivity extends CutOutActivity {
    public static Bitmap inputBitmap;

    @Override
    public Bitmap input() {
        return inputBitmap;
    }

    @Override
    public Bitmap render(Bitmap photo, Bitmap cutout, int level) {
        // Integer division gives a block size of 2 for levels 0-4, up to 22 at level 100. The copy
        // is made mutable for the canvas.
        Bitmap out = BitmapEffects.mosaicEffect(photo, 2 + level / 5).copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(out).drawBitmap(cutout, 0, 0, null);
        return out;
    }
}
