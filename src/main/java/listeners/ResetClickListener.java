package listeners;

import android.view.View;

import com.PeldaTro.Love.photoframes.activities.SplashActivity;

/** Splash screen buttons by number; 1 is Reset, which starts the picture over. */
public class ResetClickListener implements View.OnClickListener {
    /**
     * Only 1 does anything. Any other number makes the button ignore taps.
     */
    public final int action;
    public final SplashActivity activity;

    public ResetClickListener(int action, SplashActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (action == 1) {
            activity.resetEditor();
        }
    }
}
