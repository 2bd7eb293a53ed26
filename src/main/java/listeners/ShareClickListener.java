/*
 * Sends the current video file through the system share chooser as a content URI.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.PeldaTro.Love.photoframes.VideoPlayerActivity;

import java.io.File;

/**
 * Shares the video being played.
 */
public class ShareClickListener implements View.OnClickListener {
    public final VideoPlayerActivity activity;

    public ShareClickListener(int unused, VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        // The authority must match a FileProvider declared in the manifest, and the file must lie
        // under one of its configured paths, or getUriForFile throws.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "com.PeldaTro.Love.photoframes",
                new File(activity.videoPath)));
        // Lets the app picked in the chooser read the URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "Share video"));
    }
}
