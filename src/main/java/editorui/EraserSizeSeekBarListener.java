/*
 * Copies the paint panel's eraser seek bar value into the brush drawing view's eraser size and
 * shows the number in the eraser label. Changes from code are applied the same way as user drags.
 */
package editorui;

import android.widget.SeekBar;

import com.PeldaTro.Love.photoframes.activities.PhotoEditorActivity;

/**
 * The paint panel's eraser seek bar sets the width of the eraser.
 */
public final class EraserSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PhotoEditorActivity activity;

    public EraserSizeSeekBarListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The raw progress is used with no scaling, so 30 on the bar gives an eraser size of 30.
        activity.drawController.brushDrawingView.eraserSize = progress;
        activity.eraserValueView.setText(String.valueOf(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
