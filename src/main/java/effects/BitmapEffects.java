package effects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * Effects the editor's tool dialogs start from: pixelate, blur, black and white, pencil sketch.
 */
public final class BitmapEffects {

    /** Big square pixels: the photo shrunk to a 16th and grown back without smoothing. */
    public static Bitmap mosaicEffect(Bitmap bitmap) {
        return mosaicEffect(bitmap, 16);
    }

    /** Square pixels of the given size. */
    public static Bitmap mosaicEffect(Bitmap bitmap, int block) {
        // Math.max keeps the small copy at least 1x1. A 10 px wide photo with block 16 would
        // otherwise be 0 wide, which createScaledBitmap rejects.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / block),
                Math.max(1, bitmap.getHeight() / block), false);
        // Growing back without filtering copies each small pixel into a block: 1600x1200 becomes
        // 100x75 and then 1600x1200 again.
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), false);
    }

    /** A soft blur: the photo shrunk by the radius and grown back with smoothing. */
    public static Bitmap blur(Bitmap bitmap, float radius) {
        // Radius 3 gives scale 1/6. Any radius up to 0.5 gives scale 1, so the photo comes back
        // unblurred.
        float scale = 1.0F / Math.max(1.0F, radius * 2);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }

    /** The photo in black and white. */
    public static Bitmap saturationEffect(Bitmap bitmap) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        return filtered(bitmap, matrix);
    }

    /** Pencil sketch: grey lines where the grey photo differs from its blurred negative. */
    public static Bitmap sketchEffect(Bitmap bitmap) {
        Bitmap grey = saturationEffect(bitmap);
        Bitmap blurred = blur(grey, 3.0F);
        int width = grey.getWidth(), height = grey.getHeight();
        int[] base = new int[width * height];
        int[] top = new int[width * height];
        grey.getPixels(base, 0, width, 0, 0, width, height);
        blurred.getPixels(top, 0, width, 0, 0, width, height);
        // Per pixel, b is the grey and t is 255 minus the blurred grey. b=100, t=50 gives
        // (100<<8)/206 = 124; where t reaches 255 the pixel turns white.
        for (int i = 0; i < base.length; i++) {
            // After saturation 0 all three channels are equal, so the low byte stands for the
            // grey.
            int b = base[i] & 0xFF;
            int t = 255 - (top[i] & 0xFF);
            // colour dodge of the grey photo with the blurred negative
            int v = t == 255 ? 255 : Math.min(255, (b << 8) / (256 - t));
            // The alpha is forced to opaque; the source's transparency is dropped.
            base[i] = 0xFF000000 | (v << 16) | (v << 8) | v;
        }
        return Bitmap.createBitmap(base, width, height, Bitmap.Config.ARGB_8888);
    }

    public static Bitmap filtered(Bitmap bitmap, ColorMatrix matrix) {
        // The result is always ARGB_8888 whatever the source's config. The matrix acts while the
        // source is drawn.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }
}
