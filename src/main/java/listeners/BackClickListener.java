package listeners;

import android.view.View;

import com.PeldaTro.Love.photoframes.VideoPlayerActivity;

/**
 * The player's back button: same as the system back.
 */
public class BackClickListener implements View.OnClickListener {
    public final VideoPlayerActivity activity;

    public BackClickListener(VideoPlayerActivity activity, int unused) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
