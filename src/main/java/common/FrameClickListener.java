package common;

import android.view.View;

import com.PeldaTro.Love.photoframes.activities.PhotoEditorActivity;

/**
 * The editor's save-and-share button: shows the interstitial when one is loaded, then saves the
 * photo and opens the share screen.
 */
public final class FrameClickListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;

    /**
     * kind is ignored.
     */
    public FrameClickListener(PhotoEditorActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.interstitialAd != null) {
            activity.interstitialAd.show(activity);
        }
        // Called whether or not an ad was loaded.
        activity.onShareRequested(true);
    }
}
