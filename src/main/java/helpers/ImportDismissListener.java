/*
 * Runs when the import progress dialog closes and finishes the setup. If no padded bitmap was
 * made, it warns and closes the activity. Otherwise it adds an EraserView of exactly the padded
 * size, centred in main_rel, stores the view on whichever of the two erase activities is running,
 * resets the seek bars, and starts the eraser tool.
 */
package helpers;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.PeldaTro.Love.photoframes.EraserView;
import com.PeldaTro.Love.photoframes.R;
import com.PeldaTro.Love.photoframes.StickerEraseActivity;
import com.PeldaTro.Love.photoframes.StickerEraseActivity1;

/** After the import: puts the eraser view in the work area and starts with the eraser tool. */
public class ImportDismissListener implements DialogInterface.OnDismissListener {
    public final Activity activity;

    public ImportDismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Padded stays null when the cached input was missing or recycled, so the screen cannot
        // continue.
        if (ImageImportTask.padded == null) {
            Toast.makeText(activity, R.string.import_img_warning, Toast.LENGTH_SHORT).show();
            activity.finish();
            return;
        }
        EraserView view = new EraserView(activity, ImageImportTask.padded);
        view.setId(R.id.eraser_view);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ImageImportTask.padded.getWidth(), ImageImportTask.padded.getHeight());
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        ((RelativeLayout) activity.findViewById(R.id.main_rel)).addView(view, params);
        if (activity instanceof StickerEraseActivity) {
            ((StickerEraseActivity) activity).eraserView = view;
        } else {
            ((StickerEraseActivity1) activity).editorView = view;
        }
        // Each row holds a bar id, its max and its start progress. The offset bars start at 150,
        // which the offset listeners map to zero offset. If a bar's progress changes and its
        // listener is attached, setProgress calls that listener, which pushes the value to the new
        // view.
        int[][] bars = {{R.id.seekBarSize, 100, 20}, {R.id.seekBarThreshold, 100, 30},
                {R.id.seekBarBrushOffset, 300, 150}, {R.id.seekBarOffset, 300, 150}, {R.id.seekBarExtractOffset, 300, 150}};
        for (int[] bar : bars) {
            SeekBar seekBar = activity.findViewById(bar[0]);
            seekBar.setMax(bar[1]);
            seekBar.setProgress(bar[2]);
        }
        // performClick runs the eraser control's click listener as a tap would, so the screen
        // opens on the eraser tool.
        activity.findViewById(R.id.relativeLayoutEraser).performClick();
    }
}
