/*
 * Shows the saturation result as handed in: render returns saturationSquareBitmap with no extra
 * drawing, and deliver passes the chosen bitmap to the listener's onSaveSaturation.
 */
package fragments;

import android.graphics.Bitmap;

/** Saturation: the photo with the saturation effect. */
public class SaturationSquareFragment extends EffectFragment {

    public interface SaturationListener {
        void onSaveSaturation(Bitmap bitmap);
    }

    public Bitmap saturationSquareBitmap;
    public SaturationListener listener;

    @Override
    public Bitmap render() {
        return saturationSquareBitmap;
    }

    @Override
    public void deliver(Bitmap result) {
        listener.onSaveSaturation(result);
    }
}
