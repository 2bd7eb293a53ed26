package androidx.appcompat.widget;

import com.PeldaTro.Love.photoframes.activities.PhotoEditorActivity;

/**
 * Finishing steps the editor runs on its UI thread. Step 2 saves the paint panel: the brush
 * strokes go into the photo and the tool bar comes back.
 */
public final class f2_2 implements Runnable {
    public final int step;
    public final PhotoEditorActivity activity;

    public f2_2(int step, PhotoEditorActivity activity) {
        this.step = step;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (step == 2) {
            PhotoEditorActivity editor = activity;
            editor.drawController.setBrushDrawingMode(false);
            editor.photoEditorView.setImageSource(editor.photoEditorView.renderEdits());
            editor.drawController.clearBrushAllViews();
            editor.slideDown(editor.paintLayout);
            editor.slideUp(editor.toolsRecycler);
            editor.alignPhotoToGuideline();
            editor.setLoading(false);
            editor.refreshPhotoView();
        }
    }
}
