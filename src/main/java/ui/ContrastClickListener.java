/*
 * Uses the brightness listener's click steps but shows the contrast indicator, which makes the
 * seek listener build a contrast matrix.
 */
package ui;

import android.view.View;

import com.PeldaTro.Love.photoframes.activities.BgChangeActivity;

/** Picks the contrast tool. */
public class ContrastClickListener extends BrightnessClickListener {
    public ContrastClickListener(BgChangeActivity activity) {
        super(activity);
    }

    @Override
    public View indicator() {
        return activity.contrastIndicator;
    }
}
