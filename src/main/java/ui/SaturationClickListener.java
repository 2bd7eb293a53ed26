/*
 * Uses the brightness listener's click steps but shows the saturation indicator, which makes the
 * seek listener set saturation.
 */
package ui;

import android.view.View;

import com.PeldaTro.Love.photoframes.activities.BgChangeActivity;

/** Picks the saturation tool. */
public class SaturationClickListener extends BrightnessClickListener {
    public SaturationClickListener(BgChangeActivity activity) {
        super(activity);
    }

    @Override
    public View indicator() {
        return activity.saturationIndicator;
    }
}
