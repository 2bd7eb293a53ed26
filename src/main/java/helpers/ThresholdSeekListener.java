package helpers;

import android.app.Activity;

import com.PeldaTro.Love.photoframes.EraserView;

/** Auto tool tolerance bar: how far a colour may be from the touched one and still go. */
public class ThresholdSeekListener extends BrushOffsetSeekListener {
    public ThresholdSeekListener(Activity activity) {
        super(activity);
    }

    @Override
    public int textId() {
        // 0 tells the base class there is no label to update.
        return 0;
    }

    @Override
    public void apply(EraserView view, int progress) {
        // Progress is used as it is, 0..100 with the max set at import.
        view.setThreshold(progress);
    }
}
