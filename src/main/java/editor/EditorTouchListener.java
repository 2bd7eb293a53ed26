package editor;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.PeldaTro.Love.photoframes.Adjust;

/**
 * While Adjust's compare button is held the photo shows without the adjustments.
 */
public final class EditorTouchListener implements View.OnTouchListener {
    public final Adjust activity;

    public EditorTouchListener(Adjust activity, int kind) {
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
