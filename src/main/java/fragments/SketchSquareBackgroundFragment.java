package fragments;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/** Sketch background: the photo in a square whose background is its sketch. */
public class SketchSquareBackgroundFragment extends EffectFragment {

    public interface SketchBackgroundListener {
        void onSaveSketchBackground(Bitmap bitmap);
    }

    public Bitmap sketchBitmap;
    public SketchBackgroundListener listener;

    @Override
    public Bitmap render() {
        return square(bitmap, sketchBitmap);
    }

    /** A square of the photo's longer side: the background covers it, the photo fits in it. */
    public static Bitmap square(Bitmap photo, Bitmap background) {
        // An 800x600 photo gives an 800x800 square.
        int side = Math.max(photo.getWidth(), photo.getHeight());
        // The background is drawn first, so the photo fitted in the next step lands on top of it.
        Bitmap out = cover(background, side, side);
        fit(new Canvas(out), photo, new Rect(0, 0, side, side));
        return out;
    }

    @Override
    public void deliver(Bitmap result) {
        listener.onSaveSketchBackground(result);
    }
}
