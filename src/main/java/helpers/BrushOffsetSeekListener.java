/*
 * Base listener for the eraser screen's seek bars. On each progress change it finds the eraser
 * view, lets apply turn the progress into a setting, redraws the view, and writes the raw progress
 * into the label that textId names. Subclasses override apply and textId, and a textId of 0 skips
 * the label.
 */
package helpers;

import android.app.Activity;
import android.widget.SeekBar;
import android.widget.TextView;

import com.PeldaTro.Love.photoframes.EraserView;
import com.PeldaTro.Love.photoframes.R;

/** Eraser/restore offset bar: progress 0..300 is a finger offset of -150..150 px. */
public class BrushOffsetSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final Activity activity;

    public BrushOffsetSeekListener(Activity activity) {
        this.activity = activity;
    }

    public int textId() {
        return R.id.textViewBrushOffset;
    }

    public void apply(EraserView view, int progress) {
        // Progress 0 gives -150, 150 gives 0 and 300 gives 150.
        view.setOffset(progress - 150);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        EraserView view = activity.findViewById(R.id.eraser_view);
        // The view exists only after the import adds it under this id; until then a change only
        // updates the label.
        if (view != null) {
            apply(view, progress);
            view.invalidate();
        }
        if (textId() != 0) {
            ((TextView) activity.findViewById(textId())).setText(String.valueOf(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
