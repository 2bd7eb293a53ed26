/*
 * Uses the brightness listener's click steps but shows the hue indicator, which makes the seek
 * listener rotate hue.
 */
package ui;

import android.view.View;

import com.PeldaTro.Love.photoframes.activities.BgChangeActivity;

/** Picks the hue tool. */
public class HueClickListener extends BrightnessClickListener {
    public HueClickListener(BgChangeActivity activity) {
        super(activity);
    }

    @Override
    public View indicator() {
        return activity.hueIndicator;
    }
}
