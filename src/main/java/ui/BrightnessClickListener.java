package ui;

import android.view.View;

import com.PeldaTro.Love.photoframes.activities.BgChangeActivity;

/** Picks the brightness tool: bakes the previous tool, marks this one and shows the seek bar. */
public class BrightnessClickListener implements View.OnClickListener {
    public final BgChangeActivity activity;

    public BrightnessClickListener(BgChangeActivity activity) {
        this.activity = activity;
    }

    /**
     * The only point subclasses change. Baking, the seek bar and its reset are shared.
     */
    public View indicator() {
        return activity.brightnessIndicator;
    }

    @Override
    public void onClick(View view) {
        // Baking comes first, while the previous tool's indicator is still visible.
        activity.applyAdjustments();
        activity.hideIndicators();
        indicator().setVisibility(View.VISIBLE);
        activity.adjustSeekBar.setVisibility(View.VISIBLE);
        // Last, so any preview the reset causes goes to this tool, which is now the visible one.
        activity.resetAdjustSeekBar();
    }
}
