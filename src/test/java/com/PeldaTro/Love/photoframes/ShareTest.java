/*
 * Robolectric tests drive the share screen, a tool card on it, the picture viewer and the video
 * player through their own buttons, and check what each one starts, writes or deletes. The
 * pictures are written as PNG files into the app's files directory, so the screens open real
 * paths. Shared editor state in common.EditorState is set before a screen is built and read back
 * afterwards. Each activity the screens start is read from the activity's Robolectric shadow, one
 * per getNextStartedActivity call, in the order they were started.
 */
package com.PeldaTro.Love.photoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.PeldaTro.Love.photoframes.activity.FullViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowVideoView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest {
    /**
     * The Robolectric application serves as the context for files, intents, the FileProvider URI
     * and the content resolver.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Writes the bitmap as PNG, which ignores the quality value, under the given name in the files
     * directory, replacing any file of that name, and returns the file. The try block closes the
     * stream even if compress throws.
     */
    private File savedPng(String name, Bitmap bitmap) throws Exception {
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void shareScreenShowsAndSharesTheSavedPicture() throws Exception {
        // A 20 by 10 bitmap filled with opaque red is both the editor's final bitmap and the saved
        // file, so the preview and the shared bytes can each be compared with it.
        Bitmap edited = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        edited.eraseColor(0xFFFF0000);
        common.EditorState.finalBitmap = edited;
        File saved = savedPng("saved.png", edited);
        PhotoShareActivity share = Robolectric.buildActivity(PhotoShareActivity.class,
                new Intent(app, PhotoShareActivity.class).putExtra("imagePath", saved.getPath())).setup().get();

        ImageView preview = share.findViewById(R.id.image_view_preview);
        // assertSame requires the preview to hold the very bitmap object from the editor state,
        // not a copy decoded from the file.
        assertSame(edited, ((BitmapDrawable) preview.getDrawable()).getBitmap());
        // Tapping the preview starts a viewer whose data must be the FileProvider content URI for
        // the saved file under this authority.
        preview.performClick();
        assertEquals(FileProvider.getUriForFile(app, "com.PeldaTro.Love.photoframes", saved),
                shadowOf(share).getNextStartedActivity().getData());

        // The first MediaStore row; its bytes are caught here rather than in the provider's file.
        Uri record = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // From here on, writes to that MediaStore URI land in this byte buffer, so the test can
        // decode what the share screen wrote.
        shadowOf(app.getContentResolver()).registerOutputStream(record, png);
        share.findViewById(R.id.linear_layout_share_more).performClick();
        // The share button starts a chooser, and the ACTION_SEND intent travels inside it as
        // EXTRA_INTENT.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(record, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The captured bytes must decode to pixels equal to the edited bitmap.
        assertTrue(edited.sameAs(BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size())));
    }

    @Test
    public void toolCardSetsToolAndGoesHome() {
        // toolMode starts at 0, so a value of 12 afterwards can only come from the click.
        common.EditorState.toolMode = 0;
        PhotoShareActivity share = Robolectric.buildActivity(PhotoShareActivity.class).setup().get();
        share.findViewById(R.id.art).performClick();

        assertEquals(12, common.EditorState.toolMode);
        Intent home = shadowOf(share).getNextStartedActivity();
        // Home is Getphoto, started with FLAG_ACTIVITY_CLEAR_TASK set, which drops the task's
        // existing activities.
        assertEquals(Getphoto.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void viewerDeletesCurrentFileAndClosesAfterLast() throws Exception {
        Bitmap pixel = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        File first = savedPng("first.png", pixel);
        File second = savedPng("second.png", pixel);
        // Position 1 opens the second of the two files.
        FullViewActivity viewer = Robolectric.buildActivity(FullViewActivity.class,
                new Intent(app, FullViewActivity.class)
                        .putExtra("ImageDataFile", new ArrayList<>(Arrays.asList(first, second)))
                        .putExtra("Position", 1)).setup().get();

        // The first delete removes only the file shown, second.png, and the viewer stays open on
        // the one that is left.
        viewer.findViewById(R.id.imDelete).performClick();
        assertFalse(second.exists());
        assertTrue(first.exists());
        assertFalse(viewer.isFinishing());

        // Deleting the last remaining file also finishes the viewer.
        viewer.findViewById(R.id.imDelete).performClick();
        assertFalse(first.exists());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void playerTogglesPlayAndDeletesItsFile() throws Exception {
        // An empty file is enough because playback is shadowed; the video width and height come
        // from the metadata registered for its path.
        File clip = new File(app.getFilesDir(), "clip.mp4");
        new FileOutputStream(clip).close();
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent(app, VideoPlayerActivity.class).putExtra("video_path", clip.getPath())).setup().get();
        // The ShadowVideoView records start and pause calls as its current state.
        ShadowVideoView video = shadowOf(player.videoView);

        player.findViewById(R.id.btnPlayVideo).performClick();
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // Tapping the frame while the video plays must pause it.
        player.findViewById(R.id.frame1).performClick();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());

        // Delete removes the clip from disk and closes the player.
        player.findViewById(R.id.btnDelete).performClick();
        assertFalse(clip.exists());
        assertTrue(player.isFinishing());
    }
}
