/*
 * Turns the adjust panel's seek bar position into the intensity of the adjustment picked in the
 * AdjustAdapter, then sends the adapter's combined filter config to the GL surface view.
 */
package editorui;

import android.widget.SeekBar;

import editoradapters.AdjustAdapter;

import com.PeldaTro.Love.photoframes.activities.PhotoEditorActivity;

/**
 * The adjust panel's seek bar sets the picked adjustment and applies them all.
 */
public final class AdjustSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PhotoEditorActivity activity;

    public AdjustSeekBarListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        AdjustAdapter adapter = activity.adjustAdapter;
        // Only user drags count; a setProgress call from code leaves the intensity as it is.
        if (fromUser) {
            // Scales to 0..1 against the bar's own maximum, so 50 of 100 gives 0.5.
            adapter.selectedItem.intensity = progress / (float) seekBar.getMax();
            activity.drawController.glSurfaceView.setFilterWithConfig(adapter.getFilterConfig());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
