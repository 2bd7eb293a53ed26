/*
 * Runs whole jobs across screens from the home screen, building each next activity from the very
 * intent the previous screen started, so extras and static state pass as they would in use. Before
 * each test the shared holders in EditorState, m2.EditorState and Const are reset and the media
 * and camera permissions are granted, so permission checks pass. Pictures are checked by decoding
 * the saved file and comparing it with the share screen's rendered preview.
 */
package com.PeldaTro.Love.photoframes;

import static com.PeldaTro.Love.photoframes.FramesTest.waitFor;
import static com.PeldaTro.Love.photoframes.FramesTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.Love.photoframes.activities.PhotoEditorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import common.EditorState;

/** Whole jobs from the app's start, screen to screen through the intents the screens send. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FlowTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshStart() {
        EditorState.toolMode = 0;
        EditorState.galleryClickCount = 0;
        EditorState.finalBitmap = null;
        m2.EditorState.pendingAction = 0;
        m2.EditorState.pendingTarget = 0;
        m2.EditorState.selectedBitmap = null;
        // One chained assignment nulls all three Const bitmaps.
        Const.erasebmp = Const.bmp_view = Const.old_bitmap = null;
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.CAMERA);
    }

    /** Starts the screen that the given one asked for, with the very intent it sent. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // Polls because a screen may start the next one only after background work;
        // getNextStartedActivity then takes that intent off the queue, so a later call sees the
        // following start.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The share screen shows the very picture written to the file it was handed. */
    private static void assertSharesSavedPicture(PhotoShareActivity share) {
        Bitmap saved = BitmapFactory.decodeFile(share.getIntent().getStringExtra("imagePath"));
        Bitmap preview = shown(share.findViewById(R.id.image_view_preview));
        // The preview must render at the saved file's size before single pixels, near the corner
        // and at the center, are compared.
        assertEquals(saved.getWidth(), preview.getWidth());
        assertEquals(saved.getHeight(), preview.getHeight());
        for (int[] p : new int[][]{{1, 1}, {saved.getWidth() / 2, saved.getHeight() / 2}}) {
            assertEquals(saved.getPixel(p[0], p[1]), preview.getPixel(p[0], p[1]));
        }
    }

    private static android.graphics.Paint paint(int color) {
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setColor(color);
        return paint;
    }

    private Getphoto home(Intent intent) {
        // Idles after setup so work posted by the home screen on start has run.
        Getphoto home = Robolectric.buildActivity(Getphoto.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void overlayCardToGallerySampleToEditorToShare() {
        Getphoto home = home(null);
        home.findViewById(R.id.overlay).performClick();
        GalleryActivity gallery = next(home, GalleryActivity.class);
        gallery.findViewById(R.id.img).performClick();
        PhotoEditorActivity editor = next(gallery, PhotoEditorActivity.class);

        // Picking the sample opens the editor on the overlay panel, showing the bundled dummy
        // drawable as the photo.
        waitFor(() -> editor.overlayRecycler.getAdapter() != null && editor.loadingLayout.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, editor.overlayLayout.getVisibility());
        Bitmap sample = BitmapFactory.decodeResource(app.getResources(), R.drawable.dummy);
        assertTrue(sample.sameAs(editor.photoEditorView.getCurrentBitmap()));
        editor.findViewById(R.id.image_view_save_overlay).performClick();
        waitFor(() -> editor.loadingLayout.getVisibility() == View.GONE);
        editor.findViewById(R.id.imageViewSaveFinal).performClick();

        PhotoShareActivity share = next(editor, PhotoShareActivity.class);
        assertSharesSavedPicture(share);
        // The shared file keeps the sample's pixel at (10, 10).
        assertEquals(sample.getPixel(10, 10), BitmapFactory.decodeFile(share.getIntent().getStringExtra("imagePath")).getPixel(10, 10));
    }

    @Test
    public void shareToolCardRelaunchesHomeAndGoesOnToThatTool() throws Exception {
        // finalBitmap and a PNG on disk stand for what the editor leaves after a save.
        Bitmap edited = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        EditorState.finalBitmap = edited;
        File saved = new File(app.getFilesDir(), "edited.png");
        try (FileOutputStream out = new FileOutputStream(saved)) {
            edited.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PhotoShareActivity share = Robolectric.buildActivity(PhotoShareActivity.class,
                new Intent(app, PhotoShareActivity.class).putExtra("imagePath", saved.getPath())).setup().get();
        // The paint card relaunches the home screen, which then starts the gallery without further
        // clicks.
        share.findViewById(R.id.paint).performClick();

        Intent relaunch = shadowOf(share).getNextStartedActivity();
        assertEquals(Getphoto.class.getName(), relaunch.getComponent().getClassName());
        Getphoto home = home(relaunch);
        GalleryActivity gallery = next(home, GalleryActivity.class);
        gallery.findViewById(R.id.img).performClick();
        PhotoEditorActivity editor = next(gallery, PhotoEditorActivity.class);

        // The editor opens directly in the paint panel with the brush view shown, and toolMode is
        // reset once used.
        assertEquals(View.VISIBLE, editor.paintLayout.getVisibility());
        assertTrue(editor.drawController.brushDrawingView.getVisibility() == View.VISIBLE);
        assertEquals(0, EditorState.toolMode);
    }

    @Test
    public void homeBackgroundWithoutCutOutGoesThroughRemoverToFrameAndShare() throws Exception {
        Getphoto home = home(null);
        RecyclerView grid = home.firstPager.findViewById(R.id.onrecycler_view1);
        // Item 1 of the first home grid opens the background remover.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        BGRemoverActivity remover = next(home, BGRemoverActivity.class);

        // No photo picked yet: the remover asks for one, the user picks it.
        ShadowActivity.IntentForResult pick = shadowOf(remover).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // A green photo with a red rectangle at (45, 15) to (75, 60).
        Bitmap photo = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(0, 170, 0));
        new Canvas(photo).drawRect(45, 15, 75, 60, paint(Color.RED));
        File file = new File(app.getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picked file comes back as the result's data URI; the test waits until the remover
        // has its cutout.
        shadowOf(remover).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitFor(() -> remover.cutout != null);
        remover.findViewById(R.id.cut_save).performClick();

        ColorsView frame = next(remover, ColorsView.class);
        int wall = BitmapFactory.decodeResource(app.getResources(), R.drawable.walls72).getPixel(0, 0);
        // The frame screen's static mBenzImage shows the walls72 drawable, checked at its left-top
        // pixel.
        assertEquals(wall, shown(ColorsView.mBenzImage).getPixel(0, 0));
        assertNotNull(shown(frame.photoView));
        // Lets the frame screen's delayed work run before saving.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        frame.findViewById(R.id.btnSave).performClick();

        assertSharesSavedPicture(next(frame, PhotoShareActivity.class));
    }
}
