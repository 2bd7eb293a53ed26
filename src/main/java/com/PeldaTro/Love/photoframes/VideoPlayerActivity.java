/*
 * Plays one video file, whose path arrives in the launching intent, with a custom play/pause
 * button, a seek bar and an elapsed-time label. onCreate finds the views and hands the share,
 * delete, back, frame-tap, prepared and completion events to separate listener classes, passing
 * this activity so they can reach its public fields. Playback state lives in playing and
 * savedPosition. The play button flips playing and starts or stops progressRunnable, which polls
 * the VideoView every 200 ms through the shared handler and copies the position into the seek bar
 * and start label.
 */
package com.PeldaTro.Love.photoframes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.ParseException;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import common.BackClickListener;
import listeners.CompletionListener;
import listeners.DeleteClickListener;
import listeners.FrameClickListener;
import listeners.PreparedListener;
import listeners.ShareClickListener;

@SuppressWarnings("deprecation")
public class VideoPlayerActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {
    public VideoView videoView;
    public String videoPath;
    public SeekBar seekBar;
    /**
     * Position in milliseconds; progressRunnable compares playback against it and shows it while
     * the video is paused.
     */
    public int savedPosition = 0;
    /**
     * Created on the thread that builds the activity, so posted runnables run on the UI thread and
     * may touch views.
     */
    public final Handler handler = new Handler();
    public boolean playing = false;
    public RelativeLayout mainLayout;
    public ImageView backButton;

    public TextView labelText;
    public TextView captionText;
    public TextView startTimeView;
    public TextView endTimeView;
    public final String defaultTimeText = "00:00";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.display_video);
        mainLayout = (RelativeLayout) findViewById(R.id.main);

        RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.header);
        this.backButton = (ImageView) findViewById(R.id.btn_back1);
        this.videoView = (VideoView) findViewById(R.id.video111);
        frameLayout = (FrameLayout) findViewById(R.id.frame1);
        this.seekBar = (SeekBar) findViewById(R.id.videoSeek);
        this.seekBar.setOnSeekBarChangeListener(this);
        this.seekBar.setEnabled(false);
        // Scales the thumb to 40 px on a 1080 px wide screen; multiplying before dividing keeps
        // precision, e.g. 720 px wide gives 40*720/1080 = 26 px.
        Bitmap thumb = ((BitmapDrawable)getResources().getDrawable(R.drawable.shipbar_round, null)).getBitmap();
        BitmapDrawable drawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(thumb, ((40 * getResources().getDisplayMetrics().widthPixels) / 1080), ((40 * getResources().getDisplayMetrics().widthPixels) / 1080), true));
        this.seekBar.setThumb(drawable);
        this.startTimeView = (TextView) findViewById(R.id.tvStartVideo);
        this.endTimeView = (TextView) findViewById(R.id.tvEndVideo);
        this.playButton = (ImageView) findViewById(R.id.btnPlayVideo);

        ((ImageView) findViewById(R.id.btnShare)).setOnClickListener(new ShareClickListener(0, this));
        ((ImageView) findViewById(R.id.btnDelete)).setOnClickListener(new DeleteClickListener(this));

        this.backButton.setOnClickListener(new BackClickListener(this, 0));
        new MediaController(this);

        // Precondition: the launching intent must carry extras holding the path under the
        // "video_path" key.
        videoPath = getIntent().getExtras().getString("video_path");
        this.videoView.setVideoPath(videoPath);

        // Positions the video 100 ms in before any playback starts.
        this.videoView.seekTo(100);
        try (MediaMetadataRetriever videoRetriever = new MediaMetadataRetriever()) {
            videoRetriever.setDataSource(videoPath);
            int vidHeight, vidWidth;
            vidWidth = Integer.valueOf(videoRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            vidHeight = Integer.valueOf(videoRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));

            videoRetriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        frameLayout.setOnClickListener(new FrameClickListener(this, 0));
        this.videoView.setOnPreparedListener(new PreparedListener(this));
        this.videoView.setOnCompletionListener(new CompletionListener(this));
        this.playButton.setOnClickListener(clickListener);
    }

    /**
     * Splits milliseconds into whole minutes and leftover seconds, with minutes not wrapped into
     * hours, e.g. 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, so "02:05", while 3600000
     * ms gives "60:00".
     */
    public static String formatTime(long newMilliSeconds) {
        String mhs = String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(newMilliSeconds),
                TimeUnit.MILLISECONDS.toSeconds(newMilliSeconds) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(newMilliSeconds)));
        return mhs;
    }

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Log.e("", "play status " + playing);
            if (!playing) {
                // The seek bar holds milliseconds, so resuming from its progress continues where
                // playback or the last drag left it.
                videoView.seekTo(seekBar.getProgress());
                videoView.start();
                // Starts polling after 200 ms; the runnable keeps re-posting itself while playback
                // advances.
                handler.postDelayed(progressRunnable, 200);
                videoView.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.VISIBLE);
                // Clears the image first so the new drawable is always applied.
                playButton.setImageResource(0);
                playButton.setImageResource(R.drawable.pause2);
            } else {
                videoView.pause();
                handler.removeCallbacks(progressRunnable);
                playButton.setVisibility(View.VISIBLE);
                playButton.setImageResource(0);
                playButton.setImageResource(R.drawable.play);
            }
            // Flipped after either branch, so the next tap takes the opposite path.
            playing = !playing;
        }
    };

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // The superclass finishes this activity, then the photo screen is started on top.
        super.onBackPressed();

        Intent i = new Intent(getApplicationContext(), Getphoto.class);
        // CLEAR_TOP removes any activities above an existing photo screen instead of stacking a
        // second copy.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NO_HISTORY keeps the started screen out of the back stack once the user leaves it.
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(i);
    }

    public ImageView playButton;
    public LinearLayout toolsLayout;
    public FrameLayout frameLayout;
    public PopupWindow popupWindow;
    public static final int initialValue = 0;

    @Override
    public final void onResume() {
        super.onResume();
        // Returning to the activity moves playback back to 100 ms.
        this.videoView.seekTo(100);
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags seek the video; progress set by progressRunnable arrives with fromUser false
        // and so does not seek again.
        if (fromUser) {
            this.videoView.seekTo(progress);
            try {
                this.startTimeView.setText("" + formatTime((long) progress));
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    // Keeps the seek bar and elapsed time in step with playback, re-posting itself every 200 ms
    public final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // While playing, each pass mirrors the current position; once paused or stopped it
            // shows savedPosition instead.
            if (VideoPlayerActivity.this.videoView.isPlaying()) {
                int currentPosition = VideoPlayerActivity.this.videoView.getCurrentPosition();
                VideoPlayerActivity.this.seekBar.setProgress(currentPosition);
                try {
                    VideoPlayerActivity.this.startTimeView.setText("" + VideoPlayerActivity.formatTime((long) currentPosition));
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
                // A position differing from savedPosition means playback is still in progress, so
                // the runnable posts itself again and returns early.
                if (currentPosition != VideoPlayerActivity.this.savedPosition) {
                    VideoPlayerActivity.this.handler.postDelayed(VideoPlayerActivity.this.progressRunnable, 200);
                    return;
                } else {
                    // Reaching savedPosition resets the bar to 0 and the label to "00:00", then
                    // falls through to stop polling.
                    VideoPlayerActivity.this.seekBar.setProgress(0);
                    VideoPlayerActivity.this.startTimeView.setText(VideoPlayerActivity.this.defaultTimeText);
                }
            } else {
                VideoPlayerActivity.this.seekBar.setProgress(VideoPlayerActivity.this.savedPosition);
                try {
                    VideoPlayerActivity.this.startTimeView.setText("" + VideoPlayerActivity.formatTime((long) VideoPlayerActivity.this.savedPosition));
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
            }
            // Clears any pending copy of this runnable so polling stops until the play button
            // posts it again.
            VideoPlayerActivity.this.handler.removeCallbacks(VideoPlayerActivity.this.progressRunnable);
        }
    };
}
