/*
 * Shows the sketch as handed in: render returns sketchBitmap unchanged, and deliver passes the
 * result to the listener's onSaveSketch.
 */
package fragments;

import android.graphics.Bitmap;

/** Sketch: the photo as a pencil sketch. */
public class SketchSquareFragment extends EffectFragment {

    public interface SketchListener {
        void onSaveSketch(Bitmap bitmap);
    }

    public Bitmap sketchBitmap;
    public SketchListener listener;

    @Override
    public Bitmap render() {
        return sketchBitmap;
    }

    @Override
    public void deliver(Bitmap result) {
        listener.onSaveSketch(result);
    }
}
