/*
 * Uses the brightness listener's click steps but shows the exposure indicator, which makes the
 * seek listener build an exposure matrix.
 */
package ui;

import android.view.View;

import com.PeldaTro.Love.photoframes.activities.BgChangeActivity;

/** Picks the exposure tool. */
public class ExposureClickListener extends BrightnessClickListener {
    public ExposureClickListener(BgChangeActivity activity) {
        super(activity);
    }

    @Override
    public View indicator() {
        return activity.exposureIndicator;
    }
}
