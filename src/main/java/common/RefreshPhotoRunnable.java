package common;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.PeldaTro.Love.photoframes.activities.PhotoEditorActivity;

/**
 * Fits the editor canvas into the space around it with the photo's shape, shows it and takes the
 * loading overlay away.
 */
public final class RefreshPhotoRunnable implements Runnable {
    public final PhotoEditorActivity activity;

    /**
     * kind is ignored.
     */
    public RefreshPhotoRunnable(PhotoEditorActivity activity, int kind) {
        this.activity = activity;
    }

    /** Sizes view to the largest rectangle of the bitmap's shape that fits in wrapper. */
    public static void fit(View view, View wrapper, Bitmap bitmap) {
        int width = wrapper.getWidth(), height = wrapper.getHeight();
        // Before layout the wrapper is 0x0, and then the size is left as it is.
        if (bitmap != null && width > 0 && height > 0) {
            // Example: wrapper 1080x1500, photo 2000x1000 gives scale 0.54, so 1080x540.
            float scale = Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = Math.round(bitmap.getWidth() * scale);
            params.height = Math.round(bitmap.getHeight() * scale);
            view.setLayoutParams(params);
        }
    }

    @Override
    public void run() {
        fit(activity.photoEditorView, activity.photoWrapper, activity.photoEditorView.getCurrentBitmap());
        // Sized before it is made visible, so it does not show at the old size.
        activity.photoEditorView.setVisibility(View.VISIBLE);
        // The overlay goes only after the canvas is shown.
        activity.setLoading(false);
    }
}
