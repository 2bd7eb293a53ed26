/*
 * Robolectric tests that walk from one screen into the next. The shadow's next started intent, or
 * intent for result, builds the following activity, and results are fed back by hand with
 * receiveResult. Screens share state through static fields: both EditorState classes, EditorData,
 * Const, ToolBitmap and the static views of the frame screens. For that reason clearState zeroes
 * the editor state and clears FileProvider's private root cache before each test. Gallery screens
 * are built through gallery(), which waits until media loading has ended, and only tests that call
 * grant() have permissions.
 */
package com.PeldaTro.Love.photoframes;

import static com.PeldaTro.Love.photoframes.FramesTest.PHOTO;
import static com.PeldaTro.Love.photoframes.FramesTest.photo;
import static com.PeldaTro.Love.photoframes.FramesTest.shown;
import static com.PeldaTro.Love.photoframes.FramesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.Love.photoframes.activities.PhotoEditorActivity;
import com.PeldaTro.Love.photoframes.activity.FullViewActivity;
import common.ToolBitmap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import editor.EditorData;

/** Gallery, frame screen, share, viewer and player jobs and branches that GalleryTest, FramesTest and ShareTest leave out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void clearState() throws Exception {
        // FileProvider keeps the first test's files root in a static map; each test has its own.
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is private, so reflection must open it before it can be cleared.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Zeroes the pending action and target, the tool mode and the editor target, and clearing
        // Const keeps one test's art and photos out of the next.
        m2.EditorState.pendingAction = m2.EditorState.pendingTarget = 0;
        common.EditorState.toolMode = 0;
        EditorData.target = 0;
        Const.background_view = Const.bmp_view = Const.erasebmp = null;
    }

    /**
     * Only tests that call this get media and camera access;
     * withoutPermissionsGalleryShowsEmptyLayout relies on having none.
     */
    private void grant() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.CAMERA);
    }

    /**
     * Scrolls first and idles so the item has a laid-out view holder; without one the click would
     * throw a NullPointerException.
     */
    private static void pick(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Asserts that the last screen launched was the expected class, then builds it from that same
     * intent so its extras carry over.
     */
    private <T extends Activity> T started(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private GalleryActivity gallery(Intent intent) {
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        // The gallery loads its media with a loading dialog up, and it is ready once that field
        // has been cleared.
        waitFor(() -> gallery.loadingDialog == null);
        return gallery;
    }

    private File file(String name) throws Exception {
        File file = new File(app.getFilesDir(), name);
        // try-with-resources closes the stream, so the PNG is complete before the file is used.
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void folderBackAndCancelReturnToFoldersThenBackLeaves() {
        grant();
        // One JPEG row under DCIM gives the gallery a folder to open at position 0.
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "a.jpg");
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        row.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM");
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        GalleryActivity gallery = gallery(null);
        View buttons = gallery.findViewById(R.id.llShowButtons);
        // Round 0 leaves the folder with the back button and round 1 with cancel. Each must
        // restore the folder list in mode 1, titled Gallery, with no folder set and the folder
        // adapter back on the grid.
        for (int round = 0; round < 2; round++) {
            gallery.adapter.getView(0, null, gallery.gridView).performClick();
            assertEquals(GalleryActivity.SHOW_MODE, gallery.mode);
            assertEquals(View.GONE, buttons.getVisibility());
            if (round == 0) {
                gallery.findViewById(R.id.back).performClick();
            } else {
                gallery.btnCancelSelectedImages(null);
            }
            assertEquals(1, gallery.mode);
            assertEquals("Gallery", GalleryActivity.titleView.getText().toString());
            assertEquals(View.VISIBLE, buttons.getVisibility());
            assertNull(gallery.adapter.folder);
            assertSame(gallery.adapter, gallery.gridView.getAdapter());
        }
        // Back from the folder list, with no folder open, leaves the gallery.
        gallery.findViewById(R.id.back).performClick();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void withoutPermissionsGalleryShowsEmptyLayout() {
        // With no permissions granted, the gallery shows the main1 layout instead of main, and
        // back1 closes it.
        GalleryActivity gallery = gallery(null);
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.main1).getVisibility());
        assertEquals(View.GONE, gallery.findViewById(R.id.main).getVisibility());
        gallery.findViewById(R.id.back1).performClick();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void ownBackgroundFromGalleryGoesBehindThePhoto() {
        grant();
        Bitmap sample = BitmapFactory.decodeResource(app.getResources(), R.drawable.dummy);
        // Portrait: the gallery fills the colour panel, Apply puts it behind the photo.
        ColorsView colors = Robolectric.buildActivity(ColorsView.class).setup().get();
        colors.findViewById(R.id.btnOwnBg).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(colors).getNextStartedActivityForResult();
        gallery(pick.intent).findViewById(R.id.img).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        // The dialog that appears is the one held in the static ColorsView.colorPanel.
        assertSame(ColorsView.colorPanel, panel);
        assertTrue(panel.isShowing());
        panel.findViewById(R.id.panelApply).performClick();
        assertTrue(sample.sameAs(shown(colors.backView)));

        // Landscape: the gallery answers with "done" and the screen reads the picked photo back.
        landView land = Robolectric.buildActivity(landView.class).setup().get();
        land.findViewById(R.id.btnOwnBg).performClick();
        pick = shadowOf(land).getNextStartedActivityForResult();
        GalleryActivity gallery = gallery(pick.intent);
        gallery.findViewById(R.id.img).performClick();
        // Robolectric does not pass results between activities on its own, so the gallery's code
        // and intent are handed to landView here.
        shadowOf(land).receiveResult(pick.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        assertTrue(sample.sameAs(shown(land.backView)));
    }

    @Test
    public void editorFrameToolHandsFramedPictureBack() {
        // A selected bitmap with tool mode 26 makes the editor open the frame screen by itself,
        // for request code 900, after work the test waits for.
        m2.EditorState.selectedBitmap = photo();
        common.EditorState.toolMode = 26;
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class,
                new Intent(app, PhotoEditorActivity.class)).setup().get();
        waitFor(() -> shadowOf(editor).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult open = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(landView.class.getName(), open.intent.getComponent().getClassName());
        assertEquals(900, open.requestCode);

        ActivityController<landView> controller = Robolectric.buildActivity(landView.class, open.intent);
        // The caller is set before setup, so the frame screen is created with a caller for result,
        // and Save then finishes with a result.
        shadowOf(controller.get()).setCallingActivity(editor.getComponentName());
        landView frame = controller.setup().get();
        assertEquals(PHOTO, shown(frame.photoView).getPixel(5, 5));
        assertEquals(View.GONE, landView.landContainer.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        frame.findViewById(R.id.btnSave).performClick();

        assertTrue(frame.isFinishing());
        Intent result = shadowOf(frame).getResultIntent();
        assertEquals("done", result.getStringExtra("MESSAGE"));
        // The framed picture comes back through the static ToolBitmap.current rather than the
        // intent, sized to the frame area's width.
        Bitmap framed = ToolBitmap.current;
        assertEquals(frame.frameArea.getWidth(), framed.getWidth());
        shadowOf(editor).receiveResult(open.intent, Activity.RESULT_OK, result);
        // The editor does not swap its bitmap at once, so the test polls until the bitmap has the
        // framed width; its corner then shows the walls101 art.
        waitFor(() -> editor.photoEditorView.getCurrentBitmap().getWidth() == framed.getWidth());
        int wall = BitmapFactory.decodeResource(app.getResources(), R.drawable.walls101).getPixel(0, 0);
        assertEquals(wall, editor.photoEditorView.getCurrentBitmap().getPixel(1, 1));
    }

    @Test
    public void moreBackgroundsPicksBackgroundForColorsView() {
        ColorsView colors = Robolectric.buildActivity(ColorsView.class).setup().get();
        colors.findViewById(R.id.btnBackground).performClick();
        inneroffbgActivity more = started(colors, inneroffbgActivity.class);
        // Opened from ColorsView, the list is titled with the frame_backgrounds string.
        assertEquals(colors.getString(R.string.frame_backgrounds), ((TextView) more.findViewById(R.id.txtTitle)).getText().toString());
        pick(more.findViewById(R.id.recycler_view), 2);
        // A gated item waits 3 s for the interstitial; none loads, so it is applied then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertTrue(more.isFinishing());
        // The walls73 corner pixel on backView shows that item 2 was applied, and applying it this
        // way leaves colorclick false.
        int wall = BitmapFactory.decodeResource(app.getResources(), R.drawable.walls73).getPixel(0, 0);
        assertEquals(wall, shown(colors.backView).getPixel(0, 0));
        assertFalse(ColorsView.colorclick);
    }

    @Test
    public void backgroundsListServesTheFrameScreenInFront() {
        // ColorsView is set up and paused, then ColorsView1 is opened in front, closed and
        // destroyed, and ColorsView is resumed; the background picked next must land on ColorsView
        // and not on the destroyed screen.
        ActivityController<ColorsView> colors = Robolectric.buildActivity(ColorsView.class).setup().pause();
        ActivityController<ColorsView1> framed = Robolectric.buildActivity(ColorsView1.class).setup();
        framed.get().findViewById(R.id.btnClose).performClick();
        framed.pause().stop().destroy();
        colors.resume().get().findViewById(R.id.btnBackground).performClick();
        pick(started(colors.get(), inneroffbgActivity.class).findViewById(R.id.recycler_view), 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        int wall = BitmapFactory.decodeResource(app.getResources(), R.drawable.walls73).getPixel(0, 0);
        assertEquals(wall, shown(colors.get().backView).getPixel(0, 0));
    }

    @Test
    public void galleryLeftWithBackFromAFrameScreenHandsTheNextPickToTheEditor() {
        // ColorsView1 opens the gallery, the gallery is left with back, and the frame screen is
        // then closed and destroyed.
        ActivityController<ColorsView1> framed = Robolectric.buildActivity(ColorsView1.class).setup();
        framed.get().findViewById(R.id.btnPhoto).performClick();
        framed.pause();
        gallery(shadowOf(framed.get()).getNextStartedActivity()).onBackPressed();
        framed.resume().get().findViewById(R.id.btnClose).performClick();
        framed.pause().stop().destroy();

        // A gallery opened afresh with no intent now sends its pick to PhotoEditorActivity and not
        // to the frame screen that is gone.
        GalleryActivity gallery = gallery(null);
        gallery.findViewById(R.id.img).performClick();
        assertEquals(PhotoEditorActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adjustListMovesTheWheelCompareShowsOriginalAndCloseKeepsPhoto() {
        // The cut-out photo in Const.bmp_view becomes ColorsView's photo, and its bitmap is kept
        // to check later that Close leaves it untouched.
        Const.bmp_view = photo();
        ColorsView colors = Robolectric.buildActivity(ColorsView.class).setup().get();
        Bitmap before = shown(colors.photoView);
        colors.findViewById(R.id.btnAdjust).performClick();
        Adjust adjust = started(colors, Adjust.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        DegreeSeekBar wheel = adjust.seekBar;
        // The same drag as in FramesTest, 300 px to the left, gives 30 degrees, which shows in the
        // filter config as brightness 0.30.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 10, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 0, 10, 0));
        assertEquals(30, wheel.currentDegrees);
        assertTrue(adjust.adapter.getFilterConfig().contains("brightness 0.30"));
        // Item 1 is Contrast with the wheel at 0, and returning to item 0 brings back its 30, so
        // each item keeps its own value.
        pick(adjust.recyclerView, 1);
        assertEquals("Contrast", adjust.adapter.selectedItem.name);
        assertEquals(0, wheel.currentDegrees);
        pick(adjust.recyclerView, 0);
        assertEquals(30, wheel.currentDegrees);

        View compare = adjust.findViewById(R.id.imageViewCompareAdjust);
        // Holding compare sets the GL surface's alpha to 0, and release sets it back to 1.
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(0f, adjust.photoEditorView.getGLSurfaceView().getAlpha(), 0f);
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(1f, adjust.photoEditorView.getGLSurfaceView().getAlpha(), 0f);

        // Close finishes Adjust and leaves selectedImage holding the very bitmap object it had
        // before.
        adjust.findViewById(R.id.imageViewCloseAdjust).performClick();
        assertTrue(adjust.isFinishing());
        assertSame(before, shown(ColorsView.selectedImage));
    }

    @Test
    public void shareScreenAsksBeforeHomeAndKeepsFilterLocked() {
        PhotoShareActivity share = Robolectric.buildActivity(PhotoShareActivity.class).setup().get();
        // On the share screen the filter card only shows a dialog: no screen starts and tool mode
        // stays 0.
        share.findViewById(R.id.filter).performClick();
        assertEquals(0, common.EditorState.toolMode);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(share).peekNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();

        share.findViewById(R.id.imageViewHome).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // button1 in the home prompt only dismisses it, and the share screen stays open.
        ask.findViewById(R.id.button1).performClick();
        assertFalse(ask.isShowing());
        assertNull(shadowOf(share).peekNextStartedActivity());
        assertFalse(share.isFinishing());
        // Back brings up a prompt too; its button starts Getphoto with FLAG_ACTIVITY_CLEAR_TASK
        // and finishes this screen.
        share.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(Getphoto.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(share.isFinishing());
    }

    @Test
    public void viewerSwipesSharesCurrentImageAndCloses() throws Exception {
        File first = file("v1.png");
        File second = file("v2.png");
        // The viewer receives a list of files and a start position of 0 as extras.
        FullViewActivity viewer = Robolectric.buildActivity(FullViewActivity.class,
                new Intent(app, FullViewActivity.class)
                        .putExtra("ImageDataFile", new ArrayList<>(Arrays.asList(first, second)))
                        .putExtra("Position", 0)).setup().get();
        // Moving the pager to page 1 updates position, so sharing uses the second file.
        viewer.viewPager.setCurrentItem(1);
        assertEquals(1, viewer.position);
        // This is the URI the viewer is expected to share, built with the app's FileProvider
        // authority.
        Uri current = FileProvider.getUriForFile(app, "com.PeldaTro.Love.photoframes", second);

        // The share button starts a chooser, and the intent wrapped in EXTRA_INTENT carries the
        // current file's URI.
        viewer.findViewById(R.id.imShare).performClick();
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(current, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The second share button targets a fixed package directly, with the same URI in
        // EXTRA_STREAM.
        viewer.findViewById(R.id.imWhatsappShare).performClick();
        Intent whatsapp = shadowOf(viewer).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals(current, whatsapp.getParcelableExtra(Intent.EXTRA_STREAM));

        viewer.findViewById(R.id.im_close).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void playerSeeksShowsTimesResetsAtEndSharesAndGoesBack() throws Exception {
        File clip = new File(app.getFilesDir(), "clip2.mp4");
        // An empty file is enough, because the shadow retriever supplies its 320 by 240 size.
        new FileOutputStream(clip).close();
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent(app, VideoPlayerActivity.class).putExtra("video_path", clip.getPath())).setup().get();
        ShadowVideoView video = shadowOf(player.videoView);
        // The seek bar stays disabled until the video is prepared.
        assertFalse(player.seekBar.isEnabled());
        // A duration of 125000 ms sets the bar's max to 125000 and the end time to 02:05, which is
        // 125 s written as two minutes and five seconds.
        video.setDuration(125000);
        video.getOnPreparedListener().onPrepared(null);
        SeekBar bar = player.seekBar;
        assertTrue(bar.isEnabled());
        assertEquals(125000, bar.getMax());
        assertEquals("02:05", player.endTimeView.getText().toString());

        bar.setProgress(65000);
        // Called directly with fromUser true, this seeks the video to 65000 ms, and the start time
        // reads 01:05.
        player.onProgressChanged(bar, 65000, true);
        assertEquals(65000, player.videoView.getCurrentPosition());
        assertEquals("01:05", player.startTimeView.getText().toString());
        // Play resumes from the sought position rather than from zero.
        player.findViewById(R.id.btnPlayVideo).performClick();
        assertEquals(65000, player.videoView.getCurrentPosition());
        assertTrue(player.playing);
        // Completion stops playback and rewinds the bar and start time to zero, and the next play
        // puts the video in the START state.
        video.getOnCompletionListener().onCompletion(null);
        assertFalse(player.playing);
        assertEquals(0, bar.getProgress());
        assertEquals("00:00", player.startTimeView.getText().toString());
        player.findViewById(R.id.btnPlayVideo).performClick();
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // The clip is shared through a chooser with its FileProvider URI.
        player.findViewById(R.id.btnShare).performClick();
        Intent send = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(FileProvider.getUriForFile(app, "com.PeldaTro.Love.photoframes", clip), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The back button finishes the player and starts Getphoto.
        player.findViewById(R.id.btn_back1).performClick();
        assertTrue(player.isFinishing());
        assertEquals(Getphoto.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }
}
