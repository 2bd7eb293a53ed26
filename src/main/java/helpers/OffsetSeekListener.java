package helpers;

import android.app.Activity;

import com.PeldaTro.Love.photoframes.R;

/** Auto tool offset bar, the same finger offset as the eraser's. */
public class OffsetSeekListener extends BrushOffsetSeekListener {
    public OffsetSeekListener(Activity activity) {
        super(activity);
    }

    @Override
    public int textId() {
        // Only the label differs; the offset is applied as in the base class.
        return R.id.textViewOffset;
    }
}
