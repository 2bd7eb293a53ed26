/*
 * Puts the brush into plain-line drawing and marks the paint button as selected against the neon
 * button.
 */
package editorui;

import android.view.View;

import com.PeldaTro.Love.photoframes.R;
import com.PeldaTro.Love.photoframes.activities.PhotoEditorActivity;

/**
 * The paint button of the paint panel: the brush draws plain lines.
 */
public final class PaintClickListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;

    public PaintClickListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The draw mode is set before drawing is switched on, so the first stroke already uses
        // mode 1.
        activity.drawController.brushDrawingView.setDrawMode(1);
        activity.drawController.setBrushDrawingMode(true);
        // One button gets the selected background and the other the unselected one, so only one of
        // them looks active.
        activity.paintImage.setBackgroundResource(R.drawable.background_selected_color);
        activity.neonImage.setBackgroundResource(R.drawable.background_unslelected);
    }
}
