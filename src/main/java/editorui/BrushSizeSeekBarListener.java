/*
 * Copies the paint panel's size seek bar value into the brush drawing view's brush size and shows
 * the number in the size label. Changes from code are applied the same way as user drags.
 */
package editorui;

import android.widget.SeekBar;

import com.PeldaTro.Love.photoframes.activities.PhotoEditorActivity;

/**
 * The paint panel's size seek bar sets the width of the next strokes.
 */
public final class BrushSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PhotoEditorActivity activity;

    public BrushSizeSeekBarListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The raw progress is used with no scaling, so 20 on the bar gives a brush size of 20.
        activity.drawController.brushDrawingView.brushSize = progress;
        activity.sizeValueView.setText(String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
