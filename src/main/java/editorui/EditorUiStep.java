package editorui;

import com.PeldaTro.Love.photoframes.activities.PhotoEditorActivity;

/**
 * Finishing steps the editor runs on its UI thread. Step 2 saves the paint panel: the brush
 * strokes go into the photo and the tool bar comes back.
 */
public final class EditorUiStep implements Runnable {
    public final int step;
    public final PhotoEditorActivity activity;

    public EditorUiStep(int step, PhotoEditorActivity activity) {
        this.step = step;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Any other step number does nothing.
        if (step == 2) {
            // Order matters. Brush mode goes off and renderEdits draws the strokes into the new
            // source. Only then are the strokes cleared; clearing first would lose them.
            activity.drawController.setBrushDrawingMode(false);
            activity.photoEditorView.setImageSource(activity.photoEditorView.renderEdits());
            activity.drawController.clearBrushAllViews();
            activity.slideDown(activity.paintLayout);
            activity.slideUp(activity.toolsRecycler);
            activity.alignPhotoToGuideline();
            activity.setLoading(false);
            activity.refreshPhotoView();
        }
    }
}
