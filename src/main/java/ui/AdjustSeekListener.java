/*
 * Maps the seek bar to a colour matrix for whichever adjust indicator is visible and sets it as a
 * filter on the activity's background image. Progress becomes v from -1 to 1, and each change
 * builds its matrix afresh from a neutral one, so moves do not stack.
 */
package ui;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.SeekBar;

import com.PeldaTro.Love.photoframes.activities.BgChangeActivity;

/** Previews the active adjust tool on the cut-out; progress 100 of 200 is neutral. */
public class AdjustSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final BgChangeActivity activity;

    public AdjustSeekListener(BgChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 150 gives v = 0.5; progress 0 gives -1.
        float v = (progress - 100) / 100f;
        ColorMatrix m = new ColorMatrix();
        // The first visible indicator in this order decides the tool.
        if (activity.brightnessIndicator.getVisibility() == View.VISIBLE) {
            // Adds v*128 to each colour channel: v = 0.5 lifts every channel by 64.
            m.set(new float[]{1, 0, 0, 0, v * 128, 0, 1, 0, 0, v * 128, 0, 0, 1, 0, v * 128, 0, 0, 0, 1, 0});
        } else if (activity.contrastIndicator.getVisibility() == View.VISIBLE) {
            // Scales around mid-grey: v = 0.5 gives c = 1.5 and t = -64, so 128 maps to 128*1.5 -
            // 64 = 128.
            float c = 1 + v, t = 128 * (1 - c);
            m.set(new float[]{c, 0, 0, 0, t, 0, c, 0, 0, t, 0, 0, c, 0, t, 0, 0, 0, 1, 0});
        } else if (activity.saturationIndicator.getVisibility() == View.VISIBLE) {
            m.setSaturation(1 + v);
        } else if (activity.exposureIndicator.getVisibility() == View.VISIBLE) {
            // 2 to the power v scales channels from half at v = -1 to double at v = 1.
            float e = (float) Math.pow(2, v);
            m.setScale(e, e, e, 1);
        } else if (activity.hueIndicator.getVisibility() == View.VISIBLE) {
            // Rotates hue by v*180 degrees; each row's sine terms sum to zero, so grey stays grey.
            float cos = (float) Math.cos(v * Math.PI), sin = (float) Math.sin(v * Math.PI);
            float lr = 0.213f, lg = 0.715f, lb = 0.072f;
            m.set(new float[]{
                    lr + cos * (1 - lr) + sin * -lr, lg + cos * -lg + sin * -lg, lb + cos * -lb + sin * (1 - lb), 0, 0,
                    lr + cos * -lr + sin * 0.143f, lg + cos * (1 - lg) + sin * 0.140f, lb + cos * -lb + sin * -0.283f, 0, 0,
                    lr + cos * -lr + sin * -(1 - lr), lg + cos * -lg + sin * lg, lb + cos * (1 - lb) + sin * lb, 0, 0,
                    0, 0, 0, 1, 0});
        } else {
            // With no tool chosen, the current filter is left as it is.
            return;
        }
        activity.backgroundImage.setColorFilter(new ColorMatrixColorFilter(m));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
