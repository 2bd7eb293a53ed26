/*
 * Sends the filter panel's seek bar position to the GL surface view as the filter intensity. The
 * overlay panel reuses this class through a subclass.
 */
package editorui;

import android.widget.SeekBar;

import com.PeldaTro.Love.photoframes.activities.PhotoEditorActivity;

/**
 * The filter panel's seek bar sets the filter intensity.
 */
public class FilterSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PhotoEditorActivity activity;

    public FilterSeekBarListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The division is by a fixed 100, not by the bar's maximum, so 75 gives 0.75. Changes made
        // from code also apply.
        activity.photoEditorView.getGLSurfaceView().setFilterIntensity(progress / 100.0F);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
