/*
 * Unlike the other effect dialogs, it renders nothing itself. It switches between two bitmaps
 * prepared and assigned before it is shown.
 */
package fragments;

import android.graphics.Bitmap;

/** Mosaic: the photo in blocks, or melted (blurred), as chosen. */
public class MosaicFragment extends EffectFragment {

    public interface MosaicListener {
        void onSaveMosaic(Bitmap bitmap);
    }

    public Bitmap mosaicBitmap, meltBitmap;
    public MosaicListener listener;

    @Override
    public String[] options() {
        return new String[]{"Mosaic", "Melt"};
    }

    @Override
    public Bitmap render() {
        // Option 0 shows mosaicBitmap and option 1 shows meltBitmap. Seek bar moves only show the
        // same bitmap again.
        return option == 0 ? mosaicBitmap : meltBitmap;
    }

    @Override
    public void deliver(Bitmap result) {
        listener.onSaveMosaic(result);
    }
}
