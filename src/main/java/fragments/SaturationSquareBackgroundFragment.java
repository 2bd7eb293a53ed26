package fragments;

import android.graphics.Bitmap;

/** Saturation background: the photo in a square whose background is its saturation effect. */
public class SaturationSquareBackgroundFragment extends EffectFragment {

    public interface SaturationBackgroundListener {
        void onSaveSaturationBackground(Bitmap bitmap);
    }

    public Bitmap saturationBitmap;
    public SaturationBackgroundListener listener;

    @Override
    public Bitmap render() {
        // Same square layout as the sketch background, except that the saturation bitmap covers
        // the square.
        return SketchSquareBackgroundFragment.square(bitmap, saturationBitmap);
    }

    @Override
    public void deliver(Bitmap result) {
        listener.onSaveSaturationBackground(result);
    }
}
