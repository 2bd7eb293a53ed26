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

    public RefreshPhotoRunnable(PhotoEditorActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Bitmap bitmap = activity.photoEditorView.getCurrentBitmap();
        int width = activity.photoWrapper.getWidth(), height = activity.photoWrapper.getHeight();
        if (bitmap != null && width > 0 && height > 0) {
            float scale = Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
            ViewGroup.LayoutParams params = activity.photoEditorView.getLayoutParams();
            params.width = Math.round(bitmap.getWidth() * scale);
            params.height = Math.round(bitmap.getHeight() * scale);
            activity.photoEditorView.setLayoutParams(params);
        }
        activity.photoEditorView.setVisibility(View.VISIBLE);
        activity.setLoading(false);
    }
}
