package editor;

import android.view.ViewGroup;

import com.PeldaTro.Love.photoframes.Adjust;

/**
 * Run once Adjust is laid out: fits the photo view into the space above the panel with the
 * photo's shape.
 */
public final class DelayedStart implements Runnable {
    public final Adjust activity;

    public DelayedStart(Adjust activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int width = activity.photoWrapper.getWidth(), height = activity.photoWrapper.getHeight();
        if (EditorData.bitmap != null && width > 0 && height > 0) {
            float scale = Math.min(width / (float) EditorData.bitmap.getWidth(), height / (float) EditorData.bitmap.getHeight());
            ViewGroup.LayoutParams params = activity.photoEditorView.getLayoutParams();
            params.width = Math.round(EditorData.bitmap.getWidth() * scale);
            params.height = Math.round(EditorData.bitmap.getHeight() * scale);
            activity.photoEditorView.setLayoutParams(params);
        }
    }
}
