package editorui;

import android.graphics.Bitmap;

/**
 * Puts the filtered bitmap in the slot the applying task polls.
 */
public class FilterBitmapCallback {
    /**
     * A one-element array lets a callback hand the bitmap back. Only index 0 is used.
     */
    public final Bitmap[] result;

    public FilterBitmapCallback(Bitmap[] result) {
        this.result = result;
    }

    public void onBitmapReady(Bitmap bitmap) {
        // Overwrites any earlier result.
        result[0] = bitmap;
    }
}
