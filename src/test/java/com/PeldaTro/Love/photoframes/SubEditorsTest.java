/*
 * Runs each sub-editor end to end: input goes in through a static field, the screen is started as
 * its caller starts it, and it is edited through its buttons. The result is then read from
 * ToolBitmap.current or the caller's static field, and the activity's result is checked. When one
 * editor starts another for result, the intent is taken from the caller's shadow, the callee is
 * built with it, and its result is handed back with receiveResult. The static helpers here, for
 * the photo, touches, waiting and result checks, are also imported by SubEditorsRulesTest.
 */
package com.PeldaTro.Love.photoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.PeldaTro.Love.photoframes.activities.ArtActivity;
import com.PeldaTro.Love.photoframes.activities.BeautyActivity;
import com.PeldaTro.Love.photoframes.activities.BgChangeActivity;
import com.PeldaTro.Love.photoframes.activities.EyeEditorActivity;
import com.PeldaTro.Love.photoframes.activities.SplashActivity;
import common.ToolBitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

/** The sub-editor screens, each started as its caller starts it, on a small photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SubEditorsTest {
    /**
     * The two photo colours are RED (210,40,30) and BLUE (30,60,200).
     */
    static final int BLUE = Color.rgb(30, 60, 200), RED = Color.rgb(210, 40, 30);

    /** A red "person" in the middle of a plain blue background. */
    static Bitmap photo() {
        // The red rectangle covers x 20..39 and y 20..69 of the 60 by 80 bitmap, so (30,40) and
        // (30,45) are red while (1,1), (2,2) and (5,5) are blue.
        Bitmap b = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(BLUE);
        Paint p = new Paint();
        p.setColor(RED);
        c.drawRect(20, 20, 40, 70, p);
        return b;
    }

    /**
     * Checks once, then runs up to 3000 rounds. Each round advances the main looper by 100 ms and
     * sleeps 10 ms of real time so other threads can progress, then checks again. If the condition
     * is still false it fails with "timed out", after about 30 s of real time.
     */
    static void waitFor(Callable<Boolean> done) throws Exception {
        boolean reached = done.call();
        for (int i = 0; i < 3000 && !reached; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            reached = done.call();
        }
        assertTrue("timed out", reached);
    }

    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both the current uptime, with meta state 0.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /**
     * Success means the activity is finishing with RESULT_OK and a result intent whose MESSAGE
     * extra is "done".
     */
    static void assertDone(Activity a) {
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("done", shadowOf(a).getResultIntent().getStringExtra("MESSAGE"));
    }

    /**
     * Closing means the activity is finishing with RESULT_CANCELED and no result intent.
     */
    static void assertClosedEmpty(Activity a) {
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        assertNull(shadowOf(a).getResultIntent());
    }

    @Test
    public void splashKeepsColourOnlyWherePainted() throws Exception {
        Bitmap input = photo();
        ToolBitmap.current = input;
        ActivityController<SplashActivity> first = Robolectric.buildActivity(SplashActivity.class).setup().visible();
        SplashActivity a = first.get();
        // Colour mode, then a stroke over the top-left corner of the picture.
        a.findViewById(R.id.imageViewColor).performClick();
        View v = SplashActivity.drawingView;
        float[] corner = {0, 0};
        // The image matrix maps bitmap (0,0) to view coordinates; the extra 1 px keeps the touch
        // inside the picture.
        android.graphics.Matrix m = new android.graphics.Matrix(SplashActivity.drawingView.getImageMatrix());
        m.mapPoints(corner);
        touch(v, MotionEvent.ACTION_DOWN, corner[0] + 1, corner[1] + 1);
        touch(v, MotionEvent.ACTION_UP, corner[0] + 1, corner[1] + 1);
        a.findViewById(R.id.imageViewSaveSplash).performClick();
        assertDone(a);
        Bitmap out = ToolBitmap.current;
        // Bitmap equality here is object identity, so this requires a new bitmap object.
        assertNotEquals(input, out);
        // The painted corner keeps its blue, while the unpainted red centre has turned gray: red
        // and blue within 12.
        assertEquals(BLUE, out.getPixel(1, 1));
        int mid = out.getPixel(30, 45);
        assertEquals(Color.red(mid), Color.blue(mid), 12);

        ActivityController<SplashActivity> b = Robolectric.buildActivity(SplashActivity.class).setup();
        b.get().findViewById(R.id.imageViewCloseSplash).performClick();
        assertClosedEmpty(b.get());
        // Closed screens leave nothing posted behind.
        first.pause().stop().destroy();
        b.pause().stop().destroy();
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(java.time.Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void bgChangeCutsPersonOntoWallAndEraserReturnsCut() throws Exception {
        Bitmap input = photo();
        BgChangeActivity.inputBitmap = input;
        ActivityController<BgChangeActivity> c = Robolectric.buildActivity(BgChangeActivity.class).setup().visible();
        final BgChangeActivity a = c.get();
        waitFor(() -> a.erasedBitmap != null);
        // The cut-out is transparent where the blue background was, opaque on the person.
        assertEquals(0, Color.alpha(a.erasedBitmap.getPixel(1, 1)));
        assertEquals(255, Color.alpha(a.erasedBitmap.getPixel(a.erasedBitmap.getWidth() / 2, a.erasedBitmap.getHeight() / 2)));

        // The eraser, as BgChange starts it: auto-erase the person too, then save.
        a.findViewById(R.id.imageViewEraser).performClick();
        Intent eraserIntent = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("openFromBG", eraserIntent.getStringExtra("openFrom"));
        final StickerEraseActivity e = Robolectric.buildActivity(StickerEraseActivity.class, eraserIntent).setup().visible().get();
        waitFor(() -> e.eraserView != null);
        e.findViewById(R.id.relativeLayoutAuto).performClick();
        float x = helpers.ImageImportTask.padded.getWidth() / 2f;
        // The offset is subtracted so the brush lands on the centre of the padded picture.
        float y = helpers.ImageImportTask.padded.getHeight() / 2f - e.eraserView.getOffset();
        touch(e.eraserView, MotionEvent.ACTION_DOWN, x, y);
        touch(e.eraserView, MotionEvent.ACTION_UP, x, y);
        assertTrue(e.findViewById(R.id.imageViewUndo).isEnabled());
        // The field is cleared, so the value after saving comes from the eraser's save.
        BgChangeActivity.resultBitmap = null;
        e.findViewById(R.id.save_image_btn).performClick();
        assertTrue(e.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(e).getResultCode());
        Bitmap erased = BgChangeActivity.resultBitmap;
        assertEquals(0, Color.alpha(erased.getPixel(erased.getWidth() / 2, erased.getHeight() / 2)));
        // The eraser's result is handed back to the background screen by hand, and erasedBitmap
        // must then be the bitmap the eraser saved.
        shadowOf(a).receiveResult(eraserIntent, Activity.RESULT_OK, null);
        assertEquals(erased, a.erasedBitmap);

        // Save: the wall shows where the blue background was.
        a.findViewById(R.id.imageViewSaveWings).performClick();
        waitFor(a::isFinishing);
        assertDone(a);
        Bitmap out = ToolBitmap.current;
        // Pixel (2,2) was blue background; after saving, the wall shows there.
        assertNotEquals(BLUE, out.getPixel(2, 2));

        BgChangeActivity b = Robolectric.buildActivity(BgChangeActivity.class).setup().get();
        b.findViewById(R.id.imageViewCloseWings).performClick();
        assertClosedEmpty(b);
    }

    @Test
    public void eraserLeftBeforeItsPictureLoadsLeavesTheCallersPictureWhole() throws Exception {
        BgChangeActivity.inputBitmap = ArtActivity.inputBitmap = photo();
        final BgChangeActivity bg = Robolectric.buildActivity(BgChangeActivity.class).setup().visible().get();
        waitFor(() -> bg.erasedBitmap != null);
        // The eraser is left before its picture loads; the caller's cut-out must not be recycled.
        leaveEraserAtOnce(bg, R.id.imageViewEraser);
        assertFalse(bg.erasedBitmap.isRecycled());
        final ArtActivity art = Robolectric.buildActivity(ArtActivity.class).setup().visible().get();
        waitFor(() -> art.imageBitmap != null);
        leaveEraserAtOnce(art, R.id.image_view_eraser);
        assertFalse(art.imageBitmap.isRecycled());
    }

    /**
     * Taps the caller's eraser button and builds the eraser from the intent it started. Back and
     * the dialog's R.id.button are then tapped, and the eraser is destroyed without waiting for
     * its import.
     */
    private static void leaveEraserAtOnce(Activity caller, int eraserButton) {
        caller.findViewById(eraserButton).performClick();
        ActivityController<StickerEraseActivity> e = Robolectric.buildActivity(StickerEraseActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup();
        e.get().findViewById(R.id.btn_back).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.button).performClick();
        e.pause().stop().destroy();
    }

    @Test
    public void eraserBackWithoutSavingReturnsNothing() throws Exception {
        StickerEraseActivity.cachedBitmap = photo();
        final StickerEraseActivity e = Robolectric.buildActivity(StickerEraseActivity.class,
                new Intent().putExtra("openFrom", "openFromART")).setup().visible().get();
        waitFor(() -> e.eraserView != null);
        // Cleared first, so null afterwards shows the eraser wrote nothing.
        ArtActivity.erasedBitmap = null;
        e.findViewById(R.id.btn_back).performClick();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        d.findViewById(R.id.button).performClick();
        assertClosedEmpty(e);
        assertNull(ArtActivity.erasedBitmap);
    }

    @Test
    public void artPutsPersonBetweenBackAndFrontArt() throws Exception {
        ArtActivity.inputBitmap = photo();
        final ArtActivity a = Robolectric.buildActivity(ArtActivity.class).setup().visible().get();
        waitFor(() -> a.imageBitmap != null);
        a.onStyleSelected(2);
        // The composed frame is drawn on the main thread, like every view.
        final boolean[] offMain = {false};
        // An added child view records whether onDraw ever runs off the main looper; |= keeps any
        // true value.
        a.backgroundFrameLayout.addView(new View(a) {
            @Override
            protected void onDraw(Canvas canvas) {
                offMain[0] |= Looper.myLooper() != Looper.getMainLooper();
            }
        });
        a.findViewById(R.id.imageViewSaveDrip).performClick();
        waitFor(a::isFinishing);
        assertDone(a);
        assertFalse(offMain[0]);
        Bitmap out = ToolBitmap.current;
        assertNotNull(out);
        // The top-centre pixel was blue in the photo, so a different colour shows the art covers
        // it.
        int corner = out.getPixel(out.getWidth() / 2, 2);
        assertNotEquals(BLUE, corner);

        ArtActivity b = Robolectric.buildActivity(ArtActivity.class).setup().get();
        b.findViewById(R.id.imageViewCloseDrip).performClick();
        assertClosedEmpty(b);
    }

    @Test
    public void beautyBlursTheEyesAndReturnsTheEditedPhoto() throws Exception {
        Bitmap input = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(input);
        c.drawColor(Color.rgb(230, 190, 160));
        Paint p = new Paint();
        for (int x = 0; x < 120; x += 4) {
            p.setColor(x % 8 == 0 ? Color.BLACK : Color.WHITE);
            c.drawRect(x, 0, x + 4, 120, p);
        }
        BeautyActivity.inputBitmap = input;
        BeautyActivity beauty = Robolectric.buildActivity(BeautyActivity.class).setup().get();
        // The host has no face detector: the test gives the face.
        BeautyActivity.setFace(60, 48, 36);
        Intent eyeIntent = shadowOf(beauty).getNextStartedActivityForResult().intent;
        final EyeEditorActivity eye = Robolectric.buildActivity(EyeEditorActivity.class, eyeIntent).setup().visible().get();
        waitFor(() -> eye.eyeView.irisReady);
        // Tool 4 is chosen directly. The wait ends once the display shows the preview and the
        // preview differs from the source.
        eye.onToolSelected(4);
        waitFor(() -> eye.eyeView.displayBitmap.sameAs(eye.eyeView.previewBitmap)
                && !eye.eyeView.previewBitmap.sameAs(eye.eyeView.sourceBitmap));
        // Two saves are needed: imageViewSave and then imageViewSaveFinal. The editor's result
        // code is 100, and its result is handed back to the beauty screen.
        eye.findViewById(R.id.imageViewSave).performClick();
        eye.findViewById(R.id.imageViewSaveFinal).performClick();
        assertEquals(100, shadowOf(eye).getResultCode());
        shadowOf(beauty).receiveResult(eyeIntent, 100, shadowOf(eye).getResultIntent());
        assertDone(beauty);
        // The returned photo keeps the 120 px width, and its pixels differ from the input.
        assertTrue(ToolBitmap.current.getWidth() == 120 && !ToolBitmap.current.sameAs(input));

        // A second eye editor built from the same intent is closed without editing.
        EyeEditorActivity closed = Robolectric.buildActivity(EyeEditorActivity.class, eyeIntent).setup().get();
        closed.findViewById(R.id.imageViewClose).performClick();
        assertClosedEmpty(closed);
    }
}
