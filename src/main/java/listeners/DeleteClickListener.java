/*
 * Stops the video and deletes its file. When the delete succeeds, it rescans the path so the media
 * store drops it and closes the player; a failed delete leaves the player open.
 */
package listeners;

import android.media.MediaScannerConnection;
import android.view.View;

import com.PeldaTro.Love.photoframes.VideoPlayerActivity;

import java.io.File;

/**
 * Deletes the video being played, tells the media store and leaves the player.
 */
public class DeleteClickListener implements View.OnClickListener {
    public final VideoPlayerActivity activity;

    public DeleteClickListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Playback is stopped before the file is removed.
        activity.videoView.stopPlayback();
        if (new File(activity.videoPath).delete()) {
            MediaScannerConnection.scanFile(activity, new String[]{activity.videoPath}, null, null);
            activity.finish();
        }
    }
}
