package listeners;

import android.media.MediaPlayer;

import com.PeldaTro.Love.photoframes.R;
import com.PeldaTro.Love.photoframes.VideoPlayerActivity;

/**
 * At the end of the video the player returns to its stopped state at the start.
 */
public class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoPlayerActivity activity;

    public CompletionListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Stops the progress loop first, so it cannot move the seek bar again after the reset
        // below.
        activity.handler.removeCallbacks(activity.progressRunnable);
        activity.playing = false;
        activity.playButton.setImageResource(R.drawable.play);
        // Back to the stopped state at the start, matching what a fresh prepare shows.
        activity.seekBar.setProgress(0);
        activity.startTimeView.setText(activity.defaultTimeText);
    }
}
