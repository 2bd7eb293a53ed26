package common;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Turns a bitmap upright by the rotation its EXIF data gives.
 */
public class BitmapRotation {
    /** Returns the same bitmap when no rotation is needed. */
    public static Bitmap rotate(int degrees, Bitmap bitmap) {
        // A null bitmap comes back as null.
        if (degrees == 0 || bitmap == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Gives a new bitmap; for 90 or 270 degrees width and height swap, and true smooths the
        // turned pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
