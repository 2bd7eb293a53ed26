/*
 * A background thread that steps a progress bar from 0 up to 94, one step every 50 ms. Each value
 * is posted to the UI thread, because views may only be changed there.
 */
package common;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;

/** Moves the crop progress bar forward while the crop task runs; stops once the bar is hidden. */
public class ProgressThread extends Thread {
    public final Activity activity;
    public final ProgressBar progressBar;

    public ProgressThread(Activity activity, ProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public void run() {
        // Stops after 95 steps, about 95 × 50 ms = 4.75 s, or earlier once the bar is hidden or
        // the activity is finishing. The bar never reaches 100 from here.
        for (int progress = 0; progress < 95 && progressBar.getVisibility() == View.VISIBLE && !activity.isFinishing(); progress++) {
            // A final copy is needed because the anonymous Runnable can only capture effectively
            // final locals, and progress keeps changing.
            final int value = progress;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setProgress(value);
                }
            });
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the thread quietly, with no further updates.
                return;
            }
        }
    }
}
