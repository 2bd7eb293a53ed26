package editorui;

import android.view.View;

import com.PeldaTro.Love.photoframes.activities.PhotoEditorActivity;

/**
 * The exit button of the editor: same as back.
 */
public final class ExitClickListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;

    public ExitClickListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
