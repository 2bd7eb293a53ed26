package helpers;

import android.app.Activity;

import com.PeldaTro.Love.photoframes.R;

/** Extract (lasso) offset bar, the same finger offset as the eraser's. */
public class ExtractOffsetSeekListener extends BrushOffsetSeekListener {
    public ExtractOffsetSeekListener(Activity activity) {
        super(activity);
    }

    @Override
    public int textId() {
        // Only the label differs; apply is inherited, so the bar sets the same offset.
        return R.id.textViewExtractOffset;
    }
}
