/*
 * Adds a border one tenth of the photo's shorter side, at least 1 px. A 1000x800 photo gets an 80
 * px border and a 1160x960 result. The background is solidColorFrameBitmap scaled to cover the
 * whole result. The White and Black options paint over that background with a flat colour, and the
 * photo is then drawn in the middle.
 */
package fragments;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

/** Frame: a border around the photo, of its blurred copy or a solid colour. */
public class FrameFragment extends EffectFragment {

    public interface FrameListener {
        void onSaveFrame(Bitmap bitmap);
    }

    /**
     * Indexed by option in the same order as options(). Entry 0 is never drawn, because option 0
     * keeps the cover image.
     */
    public static final int[] COLORS = {0, Color.WHITE, Color.BLACK};
    public Bitmap solidColorFrameBitmap;
    public FrameListener listener;

    @Override
    public String[] options() {
        return new String[]{"Blur", "White", "Black"};
    }

    @Override
    public Bitmap render() {
        int border = Math.max(1, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 10);
        int w = bitmap.getWidth() + 2 * border, h = bitmap.getHeight() + 2 * border;
        Bitmap out = cover(solidColorFrameBitmap, w, h);
        Canvas canvas = new Canvas(out);
        if (option > 0) {
            canvas.drawColor(COLORS[option]);
        }
        canvas.drawBitmap(bitmap, border, border, null);
        return out;
    }

    @Override
    public void deliver(Bitmap result) {
        listener.onSaveFrame(result);
    }
}
