package editorui;

import android.graphics.Bitmap;

/**
 * Puts the photo with its stickers drawn in the slot the applying task polls.
 */
public final class StickerBitmapCallback {
    public final Bitmap[] result;

    public StickerBitmapCallback(Bitmap[] result) {
        this.result = result;
    }

    public void onBitmapReady(Bitmap bitmap) {
        result[0] = bitmap;
    }
}
