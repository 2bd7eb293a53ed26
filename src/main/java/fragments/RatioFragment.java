/*
 * Builds the ratio effect: render grows one side of the photo's size to the chosen aspect ratio,
 * covers a canvas of that size with ratioBitmap and fits the photo over it, and deliver hands the
 * result to the listener.
 */
package fragments;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/** Ratio: the photo fitted into a frame of the chosen aspect ratio over its blurred copy. */
public class RatioFragment extends EffectFragment {

    public interface RatioListener {
        void onSaveRatio(Bitmap bitmap);
    }

    /**
     * Each pair is width then height, in the same order as the labels in options, since one option
     * index picks from both.
     */
    public static final int[][] RATIOS = {{1, 1}, {4, 5}, {16, 9}};
    public Bitmap ratioBitmap;
    public RatioListener listener;

    @Override
    public String[] options() {
        return new String[]{"1:1", "4:5", "16:9"};
    }

    @Override
    public Bitmap render() {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        float ratio = RATIOS[option][0] / (float) RATIOS[option][1];
        // The side that is too short is lengthened and the other is kept, so the frame always
        // holds the photo. For example, 1000x800 at 1:1 gives h = 1000, and at 16:9 gives w =
        // round(800 × 1.778) = 1422.
        if (w / (float) h > ratio) {
            h = Math.round(w / ratio);
        } else {
            w = Math.round(h * ratio);
        }
        Bitmap out = cover(ratioBitmap, w, h);
        fit(new Canvas(out), bitmap, new Rect(0, 0, w, h));
        return out;
    }

    @Override
    public void deliver(Bitmap result) {
        listener.onSaveRatio(result);
    }
}
