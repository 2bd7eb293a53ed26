package editorui;

import com.PeldaTro.Love.photoframes.activities.PhotoEditorActivity;

/**
 * The overlay panel's seek bar: the overlay is applied as the filter, so it sets the same intensity.
 */
public final class OverlaySeekBarListener extends FilterSeekBarListener {
    /**
     * Behaves like the filter bar: progress / 100 becomes the GL filter intensity.
     */
    public OverlaySeekBarListener(PhotoEditorActivity activity) {
        super(activity);
    }
}
