/*
 * Robolectric tests that open the photo editor with a home card's tool number, follow it into the
 * cut-out screen it starts for result, then press save or close and check pixels of the bitmap
 * handed back to the editor. Static editor and `Const` fields carry the photo and tool into each
 * activity, so they are set before the activity is built. `open` must run before `save`, because
 * `save` reuses the `editor` and `started` fields that `open` fills. Other tests cover the eraser
 * round trip from the cut-out screen, and the background remover started from the portrait and
 * landscape home fragments.
 */
package com.PeldaTro.Love.photoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.PeldaTro.Love.photoframes.activities.CutOutActivity;
import com.PeldaTro.Love.photoframes.activities.PhotoEditorActivity;
import common.ToolBitmap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import home.LandscapeBgFragment;
import home.PortraitBgFragment;

/** The editor's person effect screens and the background remover, each started as its caller starts it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SubScreensTest {
    /**
     * Colour of the person; pixel (60,40) lies inside it and is compared for exact equality after
     * every save.
     */
    private static final int RED = Color.rgb(200, 40, 40);

    /** 120x80: a red person (x 45-74, y 15-59) before green stripes four pixels wide. */
    private static Bitmap photo() {
        // ARGB_8888 keeps an alpha channel, which the eraser and remover tests read back.
        Bitmap photo = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        Paint paint = new Paint();
        for (int x = 0; x < 120; x += 4) {
            // Stripes alternate every four columns: x 0-3 get (0,150,0) and x 4-7 get (0,190,0),
            // so pixels (1,5) and (5,5) differ.
            paint.setColor(x % 8 == 0 ? Color.rgb(0, 150, 0) : Color.rgb(0, 190, 0));
            canvas.drawRect(x, 0, x + 4, 80, paint);
        }
        paint.setColor(RED);
        // The right and bottom edges are exclusive, so the person covers x 45-74 and y 15-59;
        // (44,40) sits one pixel left of it and (60,60) one pixel below it.
        canvas.drawRect(45, 15, 75, 60, paint);
        return photo;
    }

    /** AsyncTasks run at once on the caller's thread; results come with the main looper's idling. */
    @Before
    public void runTasksAtOnce() {
        // With a synchronous executor, doInBackground runs inside execute, and only onPostExecute
        // waits for the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Polls for up to 6000 rounds, so about 600 s of looper time and 30 s of real sleep, before
     * failing with "timed out".
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Only the eraser's import runs on a thread of its own.
        for (int i = 0; i < 6000 && !done.getAsBoolean(); i++) {
            // Advancing the paused looper's clock runs delayed posts as well as pending ones.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (!done.getAsBoolean()) {
                // A real sleep gives a background thread time to progress between idles.
                Thread.sleep(5);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Compares the RGB channels with a tolerance of under 12 and ignores alpha: rgb(200,40,40)
     * against rgb(190,45,40) differs by 10, 5 and 0 and passes, while a red of 188 fails.
     */
    private static boolean near(int a, int b) {
        return Math.abs(Color.red(a) - Color.red(b)) < 12 && Math.abs(Color.green(a) - Color.green(b)) < 12
                && Math.abs(Color.blue(a) - Color.blue(b)) < 12;
    }

    private PhotoEditorActivity editor;
    private ShadowActivity.IntentForResult started;

    /** Opens the editor on the photo with a home card's tool and the screen it starts for result. */
    private CutOutActivity open(int tool) throws Exception {
        // A fresh photo each time, so one test's edits never reach the next.
        m2.EditorState.selectedBitmap = photo();
        common.EditorState.toolMode = tool;
        editor = Robolectric.buildActivity(PhotoEditorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class)).setup().get();
        // The editor may start its screen only after posted work runs, so the test idles until a
        // start is recorded.
        waitFor(() -> shadowOf(editor).peekNextStartedActivityForResult() != null);
        started = shadowOf(editor).getNextStartedActivityForResult();
        // 900 is the request code the editor's result handling is matched against.
        assertEquals(900, started.requestCode);
        // The class is read from the started intent, so the test builds whichever screen the
        // editor picked for the tool.
        Class<? extends Activity> screen = Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
        CutOutActivity activity = (CutOutActivity) Robolectric.buildActivity(screen, started.intent).setup().get();
        // The screen is ready once its cut-out bitmap exists.
        waitFor(() -> activity.cutout != null);
        return activity;
    }

    /** Presses save and hands the screen's result back to the editor; returns the editor's photo. */
    private Bitmap save(CutOutActivity screen) throws Exception {
        screen.findViewById(R.id.cut_save).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("done", shadowOf(screen).getResultIntent().getStringExtra("MESSAGE"));
        // The result is fed back with the editor's own start intent, as the framework would do.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        // Done once the editor shows `ToolBitmap.current` and its loading layout is gone.
        waitFor(() -> editor.photoEditorView.getCurrentBitmap() == ToolBitmap.current && editor.loadingLayout.getVisibility() == View.GONE);
        Bitmap result = editor.photoEditorView.getCurrentBitmap();
        assertEquals(RED, result.getPixel(60, 40));
        return result;
    }

    @Test
    public void blurSoftensTheBackgroundOnly() throws Exception {
        Bitmap result = save(open(2));
        // Blurring mixes neighbouring stripes, so the background pixel changes, but its red stays
        // within 20 of zero because the person's red is kept out.
        assertNotEquals(photo().getPixel(1, 5), result.getPixel(1, 5));
        assertEquals(0, Color.red(result.getPixel(1, 5)), 20);
    }

    @Test
    public void profilePutsThePersonOnAPlainBackground() throws Exception {
        Bitmap result = save(open(4));
        // Hue 180, saturation 0.35 and full value gives a light cyan; both opposite corners must
        // be exactly this colour.
        int plain = Color.HSVToColor(new float[]{180, 0.35f, 1});
        assertEquals(plain, result.getPixel(1, 5));
        assertEquals(plain, result.getPixel(110, 75));
    }

    @Test
    public void neonDrawsAnOutlineRoundThePerson() throws Exception {
        Bitmap result = save(open(6));
        assertEquals(Color.CYAN, result.getPixel(44, 40));
        assertEquals(Color.CYAN, result.getPixel(60, 60));
        assertEquals(photo().getPixel(5, 5), result.getPixel(5, 5));
    }

    @Test
    public void dripRunsPaintDownFromThePerson() throws Exception {
        Bitmap result = save(open(7));
        // (50,62) is just below the person's bottom edge, so the drip must carry the red there.
        assertTrue(near(RED, result.getPixel(50, 62)));
        // Row 78 is far enough below that the drip must leave it untouched.
        assertEquals(photo().getPixel(50, 78), result.getPixel(50, 78));
    }

    @Test
    public void pixlabPixelatesTheBackground() throws Exception {
        Bitmap photo = photo();
        // Guards the check below: the two stripe pixels start out different, so equal results
        // prove a block spans them.
        assertNotEquals(photo.getPixel(1, 5), photo.getPixel(5, 5));
        Bitmap result = save(open(8));
        assertEquals(result.getPixel(1, 5), result.getPixel(5, 5));
    }

    @Test
    public void wingsAppearBehindThePerson() throws Exception {
        Bitmap result = save(open(11));
        // (35,30) lies left of the person, where the light blue wing must show.
        assertTrue(near(Color.rgb(0x90, 0xCA, 0xF9), result.getPixel(35, 30)));
        assertEquals(photo().getPixel(5, 70), result.getPixel(5, 70));
    }

    @Test
    public void motionLeavesAFadingTrail() throws Exception {
        Bitmap result = save(open(14));
        // A red channel above 100 at (40,40), five pixels left of the person, shows the trail.
        assertTrue(Color.red(result.getPixel(40, 40)) > 100);
        assertEquals(photo().getPixel(5, 40), result.getPixel(5, 40));
    }

    @Test
    public void closeReturnsNothing() throws Exception {
        CutOutActivity screen = open(8);
        Bitmap before = editor.photoEditorView.getCurrentBitmap();
        screen.findViewById(R.id.cut_close).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertNull(shadowOf(screen).getResultIntent());
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        // Lets anything the editor posted run before the bitmap is compared by identity.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(before, editor.photoEditorView.getCurrentBitmap());
    }

    @Test
    public void eraserRoundTripHandsTheErasedCutOutBack() throws Exception {
        // Tool numbers and the "openFrom" extras they must send are matched by index.
        int[] tools = {6, 7, 11, 14};
        String[] from = {"openFromNeon", "openFromDrip", "openFromWing", "openFromMotion"};
        for (int i = 0; i < tools.length; i++) {
            CutOutActivity screen = open(tools[i]);
            screen.findViewById(R.id.cut_eraser).performClick();
            ShadowActivity.IntentForResult eraser = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(from[i], eraser.intent.getStringExtra("openFrom"));
            StickerEraseActivity e = Robolectric.buildActivity(StickerEraseActivity.class, eraser.intent).setup().visible().get();
            waitFor(() -> e.eraserView != null);
            // The auto tool on the middle of the person rubs the person out.
            e.findViewById(R.id.relativeLayoutAuto).performClick();
            // The tap lands on the centre of the imported bitmap, moved up by the view's offset.
            float x = helpers.ImageImportTask.padded.getWidth() / 2f;
            float y = helpers.ImageImportTask.padded.getHeight() / 2f - e.eraserView.getOffset();
            long now = SystemClock.uptimeMillis();
            // A down and up at one point make a single tap for the auto tool.
            e.eraserView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            e.eraserView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
            e.findViewById(R.id.save_image_btn).performClick();
            assertTrue(e.isFinishing());
            // The eraser's result code and intent are forwarded to the cut-out screen that started
            // it.
            shadowOf(screen).receiveResult(eraser.intent, shadowOf(e).getResultCode(), shadowOf(e).getResultIntent());
            // After the round trip the screen's cut-out is the erased bitmap itself.
            assertSame(screen.erased(), screen.cutout);
            assertEquals(0, Color.alpha(screen.cutout.getPixel(60, 40)));
            // Only the neon screen is saved, where a missing outline is easy to detect at (44,40).
            if (i == 0) {
                // No person left, so no outline.
                assertEquals(photo().getPixel(44, 40), save(screen).getPixel(44, 40));
            }
        }
    }

    @Test
    public void backgroundRemoverWithNoPhotoAsksForOneAndGoesOnToThePortraitScreen() throws Exception {
        // Clearing both statics leaves the remover without a photo, so it must ask for one.
        Const.erasebmp = null;
        m2.EditorState.selectedBitmap = null;
        Intent intent = FramesTest.pickArt(new PortraitBgFragment());
        assertEquals(BGRemoverActivity.class.getName(), intent.getComponent().getClassName());

        // A cancelled pick closes the screen.
        BGRemoverActivity cancelled = Robolectric.buildActivity(BGRemoverActivity.class, intent).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(cancelled).getNextStartedActivityForResult();
        // The pick is a content chooser started for result.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(cancelled).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.isFinishing());

        BGRemoverActivity remover = Robolectric.buildActivity(BGRemoverActivity.class, intent).setup().get();
        pick = shadowOf(remover).getNextStartedActivityForResult();
        // The content resolver serves this URI as the photo's PNG bytes, so the remover loads the
        // same picture.
        Uri uri = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo().compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(remover.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(remover).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        waitFor(() -> remover.cutout != null);
        remover.findViewById(R.id.cut_save).performClick();
        // A background corner becomes transparent while the person keeps its exact colour.
        assertEquals(0, Color.alpha(Const.erasebmp.getPixel(2, 2)));
        assertEquals(RED, Const.erasebmp.getPixel(60, 40));
        // From the portrait fragment the remover moves on to `ColorsView`.
        assertEquals(ColorsView.class.getName(), shadowOf(remover).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backgroundRemoverLeavesATransparentCutOutForTheLandscapePicker() throws Exception {
        Const.erasebmp = null;
        // With a photo already selected, the remover needs no pick and starts cutting at once.
        m2.EditorState.selectedBitmap = photo();
        Intent intent = FramesTest.pickArt(new LandscapeBgFragment());
        assertEquals(BGRemoverActivity.class.getName(), intent.getComponent().getClassName());

        BGRemoverActivity remover = Robolectric.buildActivity(BGRemoverActivity.class, intent).setup().get();
        waitFor(() -> remover.cutout != null);
        remover.findViewById(R.id.cut_save).performClick();
        assertEquals(0, Color.alpha(Const.erasebmp.getPixel(2, 2)));
        // (100,40) is background to the right of the person.
        assertEquals(0, Color.alpha(Const.erasebmp.getPixel(100, 40)));
        assertEquals(RED, Const.erasebmp.getPixel(60, 40));
        // Both statics must hold the same cut-out instance.
        assertSame(Const.erasebmp, Const.bmp_view);
        assertEquals(landView.class.getName(), shadowOf(remover).getNextStartedActivity().getComponent().getClassName());
    }
}
