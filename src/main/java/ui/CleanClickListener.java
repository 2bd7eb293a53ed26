package ui;

import android.view.View;

import com.PeldaTro.Love.photoframes.activities.BgChangeActivity;

/** Bakes the current adjustment into the cut-out and leaves the adjust tools. */
public class CleanClickListener implements View.OnClickListener {
    public final BgChangeActivity activity;

    public CleanClickListener(BgChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Bakes while the current tool is still marked, then hides the indicators.
        activity.applyAdjustments();
        activity.hideIndicators();
    }
}
