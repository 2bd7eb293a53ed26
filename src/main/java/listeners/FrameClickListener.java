package listeners;

import android.view.View;

import com.PeldaTro.Love.photoframes.VideoPlayerActivity;

/**
 * A tap on the video toggles play and pause, like the play button.
 */
public class FrameClickListener implements View.OnClickListener {
    public final VideoPlayerActivity activity;

    public FrameClickListener(VideoPlayerActivity activity, int unused) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Sends the tap to the play button's listener, so both controls share one play/pause
        // toggle.
        activity.clickListener.onClick(activity.playButton);
    }
}
