/*
 * Hides the GL surface of the editor view held by the activity while the compare button is
 * pressed, and restores it on release. The touch state therefore directly drives the surface's
 * alpha between 0 and 1.
 */
package common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.PeldaTro.Love.photoframes.Adjust;
import com.PeldaTro.Love.photoframes.Editor.PhotoEditorView;
import com.PeldaTro.Love.photoframes.activities.PhotoEditorActivity;

/**
 * While the compare button of the editor or of Adjust is held the photo shows without the filter.
 */
public final class CompareTouchListener implements View.OnTouchListener {
    public final Activity activity;

    public CompareTouchListener(Activity activity, int kind) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Precondition: the activity is either Adjust or PhotoEditorActivity. Any other type fails
        // the cast in the second branch.
        PhotoEditorView editorView = activity instanceof Adjust
                ? ((Adjust) activity).photoEditorView : ((PhotoEditorActivity) activity).photoEditorView;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            editorView.getGLSurfaceView().setAlpha(0.0F);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            editorView.getGLSurfaceView().setAlpha(1.0F);
        }
        // Consuming ACTION_DOWN is what lets this listener receive the later UP or CANCEL of the
        // same gesture.
        return true;
    }
}
