package editorui;

import android.graphics.Bitmap;

/**
 * Puts the photo with its stickers drawn in the slot the applying task polls.
 */
public final class StickerBitmapCallback extends FilterBitmapCallback {
    /**
     * Uses the same slot handling as the filter callback: the bitmap goes into result[0].
     */
    public StickerBitmapCallback(Bitmap[] result) {
        super(result);
    }
}
