package cache;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * The source, mask and cut bitmaps handed from the editor to the cut-out tools.
 */
public class BitmapStore {
    /**
     * These are statics, so each bitmap stays held until it is overwritten. Setting null lets one
     * go.
     */
    public static Bitmap sourceBitmap;
    public static Bitmap maskBitmap;
    public static Bitmap cutBitmap;

    /**
     * The context is ignored; the setter only stores the bitmap.
     */
    public static void setSourceBitmap(Context context, Bitmap bitmap) {
        sourceBitmap = bitmap;
    }

    public static void setMaskBitmap(Context context, Bitmap bitmap) {
        maskBitmap = bitmap;
    }

    public static void setCutBitmap(Context context, Bitmap bitmap) {
        cutBitmap = bitmap;
    }
}
