package listeners;

import android.media.MediaPlayer;

import com.PeldaTro.Love.photoframes.VideoPlayerActivity;

/**
 * Once the video is ready: the seek bar spans its length, the end label shows it, and the
 * progress loop stops at its end.
 */
public class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoPlayerActivity activity;

    public PreparedListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // VideoView reports the duration in milliseconds. The seek bar's max uses the same unit.
        int duration = activity.videoView.getDuration();
        activity.savedPosition = duration;
        activity.seekBar.setMax(duration);
        // Seeking stays possible only once the length is known.
        activity.seekBar.setEnabled(true);
        activity.endTimeView.setText(VideoPlayerActivity.formatTime(duration));
    }
}
