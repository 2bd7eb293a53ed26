package fragments;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/** Mirror: the left half of the photo is repeated, flipped, on the right half. */
public class MirrorFragment extends EffectFragment {
    public Bitmap mirrorEffectBitmap;
    public EffectListener listener;

    @Override
    public Bitmap render() {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        // Clip to the right half. For odd widths that half is the smaller one, w/2 px wide: at 101
        // px it starts at 51.
        canvas.clipRect(w - w / 2, 0, w, h);
        // Flips about x = w/2, so the left half lands mirrored on the right and the clip keeps the
        // left half untouched.
        canvas.scale(-1, 1, w / 2f, 0);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return out;
    }

    @Override
    public void deliver(Bitmap result) {
        listener.onSaveEffect(result);
    }
}
