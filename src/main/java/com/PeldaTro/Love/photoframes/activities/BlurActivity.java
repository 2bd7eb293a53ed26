package com.PeldaTro.Love.photoframes.activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import common.ToolBitmap;

import effects.BitmapEffects;

/** Blurs the background behind the person, the more the higher the seek bar. */
public class BlurActivity extends CutOutActivity {

    @Override
    public Bitmap input() {
        return ToolBitmap.current;
    }

    @Override
    public Bitmap render(Bitmap photo, Bitmap cutout, int level) {
        // Blur radius runs from 2 at level 0 to 22 at level 100. The blurred copy is made mutable
        // so the sharp person can be drawn on top.
        Bitmap out = BitmapEffects.blur(photo, 2 + level / 5f).copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(out).drawBitmap(cutout, 0, 0, null);
        return out;
    }
}
