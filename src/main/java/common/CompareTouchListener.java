package common;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.PeldaTro.Love.photoframes.activities.PhotoEditorActivity;

/**
 * While the compare button is held the photo shows without the filter.
 */
public final class CompareTouchListener implements View.OnTouchListener {
    public final PhotoEditorActivity activity;

    public CompareTouchListener(PhotoEditorActivity activity, int kind) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            activity.photoEditorView.getGLSurfaceView().setAlpha(0.0F);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            activity.photoEditorView.getGLSurfaceView().setAlpha(1.0F);
        }
        return true;
    }
}
