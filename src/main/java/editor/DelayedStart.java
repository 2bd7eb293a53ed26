package editor;

import com.PeldaTro.Love.photoframes.Adjust;

/**
 * Run once Adjust is laid out: fits the photo view into the space above the panel with the
 * photo's shape.
 */
public final class DelayedStart implements Runnable {
    public final Adjust activity;

    /**
     * kind is ignored.
     */
    public DelayedStart(Adjust activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Reads EditorData.bitmap, so it must be set before Adjust is laid out.
        common.RefreshPhotoRunnable.fit(activity.photoEditorView, activity.photoWrapper, EditorData.bitmap);
    }
}
