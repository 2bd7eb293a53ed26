/*
 * Reuses the base listener's flow but sets the brush size instead of the offset and writes to the
 * size label. The label shows raw progress, so it reads 20 while the radius is 25.
 */
package helpers;

import android.app.Activity;

import com.PeldaTro.Love.photoframes.EraserView;
import com.PeldaTro.Love.photoframes.R;

/** Brush size bar: radius = progress + 5 px. */
public class BrushSizeSeekListener extends BrushOffsetSeekListener {
    public BrushSizeSeekListener(Activity activity) {
        super(activity);
    }

    @Override
    public int textId() {
        return R.id.textViewBrushSize;
    }

    @Override
    public void apply(EraserView view, int progress) {
        view.setBrushSize(progress + 5);
    }
}
