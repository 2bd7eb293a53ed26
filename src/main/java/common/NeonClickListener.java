/*
 * Puts the editor's brush into draw mode 2 and turns brush drawing on. It then marks the neon
 * button selected and the paint button unselected.
 */
package common;

import android.view.View;

import com.PeldaTro.Love.photoframes.R;
import com.PeldaTro.Love.photoframes.activities.PhotoEditorActivity;

/**
 * The neon button of the paint panel: the brush draws glowing lines.
 */
public final class NeonClickListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;

    public NeonClickListener(PhotoEditorActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.drawController.brushDrawingView.setDrawMode(2);
        // Turns brush drawing on as well, so the tap takes effect even when the brush was off.
        activity.drawController.setBrushDrawingMode(true);
        // Only these two buttons swap backgrounds, which keeps the pair showing exactly one
        // choice.
        activity.neonImage.setBackgroundResource(R.drawable.background_selected_color);
        activity.paintImage.setBackgroundResource(R.drawable.background_unslelected);
    }
}
