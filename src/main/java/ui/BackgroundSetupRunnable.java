package ui;

import com.PeldaTro.Love.photoframes.activities.BgChangeActivity;

/** Once laid out, shows the first wall behind the cut-out. */
public class BackgroundSetupRunnable implements Runnable {
    public final BgChangeActivity activity;

    public BackgroundSetupRunnable(BgChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Goes through the same entry point as a user's pick, with the index already held.
        activity.onStyleSelected(activity.selectedIndex);
    }
}
