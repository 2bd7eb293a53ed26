package editorui;

import android.view.View;

import com.PeldaTro.Love.photoframes.activities.PhotoEditorActivity;

/**
 * The add-text button of the text panel opens the text dialog.
 */
public final class AddTextClickListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;

    public AddTextClickListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    /**
     * The photo view's lock is cleared before the dialog shows, whatever state an earlier panel
     * left.
     */
    @Override
    public void onClick(View view) {
        activity.photoEditorView.setLocked(false);
        activity.showTextEditor();
    }
}
