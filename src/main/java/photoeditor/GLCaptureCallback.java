package photoeditor;

import android.graphics.Bitmap;

import editorui.FilterBitmapCallback;

/**
 * Passes the bitmap read from the filter view on to the waiting task.
 */
public final class GLCaptureCallback {
    public final FilterBitmapCallback callback;

    public GLCaptureCallback(FilterBitmapCallback callback) {
        this.callback = callback;
    }

    /**
     * Hands the bitmap over unchanged and uncopied, once per call.
     */
    public void onResultBitmap(Bitmap bitmap) {
        callback.onBitmapReady(bitmap);
    }
}
