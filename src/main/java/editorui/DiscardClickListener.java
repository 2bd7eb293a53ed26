package editorui;

import android.app.Dialog;
import android.view.View;

import com.PeldaTro.Love.photoframes.activities.PhotoEditorActivity;

/**
 * The discard button of the exit dialog: drops the edit and leaves the editor.
 */
public final class DiscardClickListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;
    public final Dialog dialog;

    public DiscardClickListener(PhotoEditorActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before finishing so it is not left attached to the closing
        // activity's window.
        dialog.dismiss();
        activity.finish();
    }
}
