/*
 * Drives each sub-editor screen through its own buttons, seek bars and lists, then checks pixels,
 * view visibility, transforms and static fields. Each screen gets its input through a static field
 * set before the activity is built, and saved results are read from static fields as well. Touches
 * and waits come from helpers in SubEditorsTest: waitFor keeps running the main looper until work
 * that finishes later is done. List items are reached only after a RecyclerView has been laid out,
 * because it creates no view holders before that. The photo is SubEditorsTest.photo, a red
 * rectangle on blue, so kept, erased and recoloured pixels can be told apart.
 */
package com.PeldaTro.Love.photoframes;

import static com.PeldaTro.Love.photoframes.SubEditorsTest.photo;
import static com.PeldaTro.Love.photoframes.SubEditorsTest.touch;
import static com.PeldaTro.Love.photoframes.SubEditorsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.Love.photoframes.activities.ArtActivity;
import com.PeldaTro.Love.photoframes.activities.BeautyActivity;
import com.PeldaTro.Love.photoframes.activities.BgChangeActivity;
import com.PeldaTro.Love.photoframes.activities.EyeEditorActivity;
import com.PeldaTro.Love.photoframes.activities.SplashActivity;
import com.PeldaTro.Love.photoframes.draw.SplashView;
import common.ToolBitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** The sub-editors' tools, bars and branches, each through the screen's own buttons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SubEditorsRulesTest {

    /**
     * A tap is a DOWN and then an UP at the same point in view coordinates, with no MOVE between
     * them.
     */
    static void tap(View v, float x, float y) {
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_UP, x, y);
    }

    /**
     * The list is measured within 2000 by 400 and laid out at its measured size before the lookup.
     * findViewHolderForAdapterPosition returns null for a position that has no laid-out holder,
     * and itemView would then throw NullPointerException.
     */
    static View at(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void item(RecyclerView list, int position) {
        at(list, position).performClick();
    }

    /**
     * The point is truncated to whole pixels, and the tests use view coordinates directly as
     * coordinates in the eraser's final bitmap.
     */
    static int alpha(EraserView v, float x, float y) {
        return Color.alpha(v.getFinalBitmap().getPixel((int) x, (int) y));
    }

    /** Splash: paint in colour, then gray, then a tint; bars, pan, fit and reset. */
    @Test
    public void splashBrushesBarsZoomFitAndReset() throws Exception {
        ToolBitmap.current = photo();
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        SplashView v = SplashActivity.drawingView;
        // The fitted matrix is copied before any pan and maps bitmap points to view points. Bitmap
        // point (30,45) lies in the red person (x 20..39, y 20..69), and (5,5) lies on the blue
        // wall.
        Matrix fitted = new Matrix(v.getImageMatrix());
        float[] person = {30, 45}, wall = {5, 5};
        fitted.mapPoints(person);
        fitted.mapPoints(wall);
        a.findViewById(R.id.imageViewColor).performClick();
        tap(v, person[0], person[1]);
        // In colour mode a tap paints the photo's own red back at that point.
        assertEquals(SubEditorsTest.RED, v.editedBitmap.getPixel(30, 45));
        a.findViewById(R.id.imageViewGray).performClick();
        tap(v, person[0], person[1]);
        int gray = v.editedBitmap.getPixel(30, 45);
        // After the gray tap the pixel's red and green are within 12 of each other.
        assertEquals(Color.red(gray), Color.green(gray), 12);
        // Manual: the colour list shows, and a picked colour tints what the brush paints.
        a.findViewById(R.id.imageViewManual).performClick();
        assertEquals(View.VISIBLE, a.colorsLayout.getVisibility());
        // Item 4 of the colour list is picked; the check below only needs its tint to show green
        // above red and blue by more than 20 each.
        item(a.colorRecyclerView, 4);
        tap(v, wall[0], wall[1]);
        int tint = v.editedBitmap.getPixel(5, 5);
        assertTrue(Color.green(tint) > Color.red(tint) + 20 && Color.green(tint) > Color.blue(tint) + 20);
        a.findViewById(R.id.imageViewColor).performClick();
        assertEquals(View.GONE, a.colorsLayout.getVisibility());

        // Bars: size is radius - 10, opacity is alpha - 15 (0 still paints faintly).
        SplashActivity.sizeSeekBar.setProgress(40);
        // Progress 40 gives radius 40 + 10 = 50, while the label shows the raw 40.
        assertEquals(50f, v.brushRadius, 0.01);
        assertEquals("40", ((TextView) a.findViewById(R.id.textViewSizeValue)).getText().toString());
        SplashActivity.opacitySeekBar.setProgress(0);
        // Progress 0 gives alpha 0 + 15 = 15.
        assertEquals(15, v.alpha);
        assertEquals("0", ((TextView) a.findViewById(R.id.textViewOpacityValue)).getText().toString());

        // Zoom mode pans without painting; Fit puts the picture back.
        a.findViewById(R.id.imageViewZoom).performClick();
        // The copy is a separate bitmap, so any change made to editedBitmap by the drag would show
        // as a difference.
        Bitmap before = v.editedBitmap.copy(Bitmap.Config.ARGB_8888, false);
        touch(v, MotionEvent.ACTION_DOWN, person[0], person[1]);
        touch(v, MotionEvent.ACTION_MOVE, person[0] + 30, person[1] + 20);
        touch(v, MotionEvent.ACTION_UP, person[0] + 30, person[1] + 20);
        assertTrue(v.editedBitmap.sameAs(before));
        // The drag must have moved the image matrix away from the fitted one.
        assertFalse(fitted.equals(v.getImageMatrix()));
        a.findViewById(R.id.imageViewFit).performClick();
        assertEquals(fitted, v.getImageMatrix());

        // Reset: all gray again, history emptied.
        a.findViewById(R.id.imageViewReset).performClick();
        // Runs whatever the reset posted to the main looper before the pixel is read.
        ShadowLooper.idleMainLooper();
        int reset = v.editedBitmap.getPixel(5, 5);
        assertEquals(Color.red(reset), Color.green(reset), 12);
        assertTrue(SplashActivity.history.isEmpty());
    }

    /** The eraser's tools, bars, undo/redo and its save into the caller's field. */
    @Test
    public void eraserToolsBarsUndoRedoAndRouting() throws Exception {
        // The eraser reads its picture from the static cachedBitmap, and "openFromART" sends its
        // save into ArtActivity.erasedBitmap.
        StickerEraseActivity.cachedBitmap = photo();
        final StickerEraseActivity e = Robolectric.buildActivity(StickerEraseActivity.class,
                new Intent().putExtra("openFrom", "openFromART")).setup().visible().get();
        // Before the import only the warning shows.
        e.findViewById(R.id.relativeLayoutAuto).performClick();
        // The toast text must equal the import_img_warning string.
        assertEquals(e.getString(R.string.import_img_warning), ShadowToast.getTextOfLatestToast());
        // The picture import completes later; eraserView is set once it has.
        waitFor(() -> e.eraserView != null);
        EraserView v = e.eraserView;
        assertEquals(View.VISIBLE, e.eraserPanel.getVisibility());
        // cx and cy are the centre of the padded import bitmap, which the eraser view matches in
        // height and where the first tap erases.
        float cx = helpers.ImageImportTask.padded.getWidth() / 2f, cy = helpers.ImageImportTask.padded.getHeight() / 2f;
        // The whole fitted picture lies in the work area.
        assertEquals(helpers.ImageImportTask.padded.getHeight(), v.getHeight());

        // Offset bars: progress 0..300 is -150..150 px, shown as the progress.
        assertEquals(300, e.brushOffsetSeekBar.getMax());
        // Offset = progress - 150, so 0 gives -150 and 170 gives 20.
        e.brushOffsetSeekBar.setProgress(0);
        assertEquals(-150, v.getOffset());
        e.brushOffsetSeekBar.setProgress(170);
        assertEquals(20, v.getOffset());
        assertEquals("170", e.brushOffsetText.getText().toString());
        // Brush size 5 keeps the erased spot small, so a point 25 px to the right stays opaque.
        e.brushSizeSeekBar.setProgress(5);

        // Eraser: the brush works 20 px below the finger.
        tap(v, cx, cy - 20);
        assertEquals(0, alpha(v, cx, cy));
        assertEquals(255, alpha(v, cx + 25, cy));
        assertTrue(e.undoButton.isEnabled());
        e.undoButton.performClick();
        // The test waits for undo, then redo, to show in the pixel and in the redo button's state.
        waitFor(() -> alpha(v, cx, cy) == 255 && e.redoButton.isEnabled());
        e.redoButton.performClick();
        waitFor(() -> alpha(v, cx, cy) == 0);

        // Restore brings the photo's own colour back.
        e.findViewById(R.id.relativeLayoutRestore).performClick();
        assertEquals(View.VISIBLE, e.eraserPanel.getVisibility());
        tap(v, cx, cy - 20);
        // The ints are compared as whole packed ARGB numbers with a delta of 0x030303 (197379).
        assertEquals(SubEditorsTest.RED, v.getFinalBitmap().getPixel((int) cx, (int) cy), 0x030303);

        // Extract: a lasso square, cut inside keeps it; a second square cut outside clears it.
        e.findViewById(R.id.relativeLayoutExtract).performClick();
        assertEquals(View.VISIBLE, e.lassoCutPanel.getVisibility());
        e.extractOffsetSeekBar.setProgress(150);
        float d = 40;
        // A square with half-side 40 around the centre: DOWN at the first corner, MOVE through all
        // four, then UP back at the first corner closes the lasso.
        float[][] square = {{cx - d, cy - d}, {cx + d, cy - d}, {cx + d, cy + d}, {cx - d, cy + d}};
        touch(v, MotionEvent.ACTION_DOWN, square[0][0], square[0][1]);
        for (float[] p : square) {
            touch(v, MotionEvent.ACTION_MOVE, p[0], p[1]);
        }
        touch(v, MotionEvent.ACTION_UP, square[0][0], square[0][1]);
        e.findViewById(R.id.inside_cut_lay).performClick();
        // Inside cut keeps what is in the square: 55 px below the centre is clear, and a point 10
        // px inside its right edge stays opaque.
        assertEquals(0, alpha(v, cx, cy + d + 15));
        assertEquals(255, alpha(v, cx + d - 10, cy));
        touch(v, MotionEvent.ACTION_DOWN, cx - 10, cy - 10);
        touch(v, MotionEvent.ACTION_MOVE, cx + 10, cy - 10);
        touch(v, MotionEvent.ACTION_MOVE, cx + 10, cy + 10);
        touch(v, MotionEvent.ACTION_MOVE, cx - 10, cy + 10);
        touch(v, MotionEvent.ACTION_UP, cx - 10, cy - 10);
        // An outside cut on a 20 px square clears that square's inside, so the centre goes clear
        // while the point at cx + 30, outside it, stays.
        e.findViewById(R.id.outside_cut_lay).performClick();
        assertEquals(0, alpha(v, cx, cy));
        assertEquals(255, alpha(v, cx + d - 10, cy));

        // Zoom: no drawing; the work area moves with the finger.
        e.findViewById(R.id.relativeLayoutZoom).performClick();
        assertEquals(View.GONE, e.lassoCutPanel.getVisibility());
        assertEquals(View.GONE, e.eraserPanel.getVisibility());
        // In zoom mode the touches go to mainLayout; a 30 px drag, from cx + 30 to cx + 60, moves
        // it 30 px.
        touch(e.mainLayout, MotionEvent.ACTION_DOWN, cx + d - 10, cy);
        touch(e.mainLayout, MotionEvent.ACTION_MOVE, cx + d + 20, cy);
        touch(e.mainLayout, MotionEvent.ACTION_UP, cx + d + 20, cy);
        assertEquals(255, alpha(v, cx + d - 10, cy));
        assertEquals(30f, e.mainLayout.getTranslationX(), 0.5);

        // Background cycles through six patterns.
        for (int i = 0; i < 6; i++) {
            assertEquals(i + 1, StickerEraseActivity.backgroundIndex);
            e.backgroundLayout.performClick();
        }
        assertEquals(1, StickerEraseActivity.backgroundIndex);

        // Save: the photo's size, erased where erased, original colours where kept.
        ArtActivity.erasedBitmap = null;
        e.saveButton.performClick();
        assertTrue(e.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(e).getResultCode());
        Bitmap out = ArtActivity.erasedBitmap;
        // The saved bitmap has the photo's own 60 by 80 size, not the size of the padded work
        // bitmap.
        assertEquals(60, out.getWidth());
        assertEquals(80, out.getHeight());
        // (30,40) was erased by the brush and (2,2) by the inside cut; (37,45) lies inside the
        // large square but outside the small one, so it keeps its red.
        assertEquals(0, Color.alpha(out.getPixel(30, 40)));
        assertEquals(0, Color.alpha(out.getPixel(2, 2)));
        assertEquals(SubEditorsTest.RED, out.getPixel(37, 45));
    }

    /** Background change: wall styles and the five adjust tools, baked on change and by clean. */
    @Test
    public void bgChangeStylesAndAdjustTools() throws Exception {
        BgChangeActivity.inputBitmap = photo();
        final BgChangeActivity a = Robolectric.buildActivity(BgChangeActivity.class).setup().visible().get();
        // The cut-out is ready only once erasedBitmap is set.
        waitFor(() -> a.erasedBitmap != null);
        Bitmap wall63 = android.graphics.BitmapFactory.decodeResource(a.getResources(), R.drawable.walls63);
        // Style item 2 must show the walls63 drawable; the first pixels of the decoded resource
        // and of the shown bitmap are compared.
        item(a.styleList, 2);
        Bitmap wall = ((BitmapDrawable) a.wingsImage.getDrawable()).getBitmap();
        assertEquals(wall63.getPixel(0, 0), wall.getPixel(0, 0));

        View[] tools = {a.brightnessButton, a.contrastButton, a.saturationButton, a.exposureButton, a.hueButton};
        View[] marks = {a.brightnessIndicator, a.contrastIndicator, a.saturationIndicator, a.exposureIndicator, a.hueIndicator};
        ArrayList<String> matrices = new ArrayList<>();
        // For each of the five tools, only its own indicator is visible, the bar shows at 100 with
        // an identity colour matrix, and moving the bar to 160 makes the matrix non-identity.
        for (int i = 0; i < tools.length; i++) {
            tools[i].performClick();
            for (int j = 0; j < marks.length; j++) {
                assertEquals(i == j ? View.VISIBLE : View.INVISIBLE, marks[j].getVisibility());
            }
            assertEquals(View.VISIBLE, a.adjustSeekBar.getVisibility());
            assertEquals(100, a.adjustSeekBar.getProgress());
            ColorMatrix neutral = new ColorMatrix();
            ((ColorMatrixColorFilter) a.backgroundImage.getColorFilter()).getColorMatrix(neutral);
            assertTrue(neutral.equals(new ColorMatrix()));
            a.adjustSeekBar.setProgress(160);
            ColorMatrix m = new ColorMatrix();
            ((ColorMatrixColorFilter) a.backgroundImage.getColorFilter()).getColorMatrix(m);
            assertFalse(m.equals(new ColorMatrix()));
            matrices.add(Arrays.toString(m.getArray()));
        }
        // All five matrices at 160 differ, so each tool applies its own adjustment.
        assertEquals(5, new java.util.HashSet<>(matrices).size());

        // Clean bakes the last tool into the picture and leaves the tools.
        int cx = a.backgroundImage.getWidth() / 2, cy = a.backgroundImage.getHeight() / 2;
        a.hueButton.performClick();
        // The view is captured after choosing hue, before the bar moves, while its matrix is still
        // neutral.
        Bitmap plain = BgChangeActivity.captureViewBitmap(a.backgroundImage);
        a.adjustSeekBar.setProgress(160);
        // Clean bakes the filter into the drawable's bitmap, removes the filter, and hides both
        // the indicator and the bar.
        a.findViewById(R.id.imageViewClean).performClick();
        assertNull(a.backgroundImage.getColorFilter());
        assertEquals(View.INVISIBLE, a.hueIndicator.getVisibility());
        assertEquals(View.GONE, a.adjustSeekBar.getVisibility());
        Bitmap baked = ((BitmapDrawable) a.backgroundImage.getDrawable()).getBitmap();
        assertNotEquals(plain.getPixel(cx, cy), baked.getPixel(cx, cy));
    }

    /** Art: styles, colours, back colour, zoom, flip, panels, and the eraser's result. */
    @Test
    public void artStylesColoursBackZoomFlipAndEraserResult() throws Exception {
        ArtActivity.inputBitmap = photo();
        final ArtActivity a = Robolectric.buildActivity(ArtActivity.class).setup().visible().get();
        // The art loads once, at once: the retry after 1 s finds it done.
        ShadowLooper.idleMainLooper();
        Bitmap scaled = a.scaledBitmap;
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        waitFor(() -> a.imageBitmap != null && a.findViewById(R.id.crop_progress_bar).getVisibility() == View.GONE);
        assertNotNull(scaled);
        assertSame(scaled, a.scaledBitmap);
        // Style item 3 must show the front art art_4_front.webp from assets, compared at pixel
        // (1,1).
        item(a.styleRecyclerView, 3);
        Bitmap front4 = utils.AssetUtils.loadBitmapFromAssets(a, "art/front/art_4_front.webp");
        Bitmap front = ((BitmapDrawable) a.frontDripView.getDrawable()).getBitmap();
        assertEquals(front4.getPixel(1, 1), front.getPixel(1, 1));
        assertNotNull(a.backBitmap);
        assertEquals(a.backBitmap, ((BitmapDrawable) a.backDripView.getDrawable()).getBitmap());

        // Front colour item 1 puts colour filters on both the front and the back layer.
        item(a.frontRecyclerView, 1);
        assertNotNull(a.frontDripView.getColorFilter());
        assertNotNull(a.backDripView.getColorFilter());

        a.findViewById(R.id.relativeLayoutBackground).performClick();
        assertEquals(View.VISIBLE, a.backgroundLayout.getVisibility());
        assertEquals(View.GONE, a.styleLayout.getVisibility());
        item(a.backRecyclerView, 2);
        // Back colour item 2 clears the background bitmap and sets a plain colour,
        // ColorAdapter.COLORS[2].
        assertNull(((BitmapDrawable) a.backgroundDripView.getDrawable()).getBitmap());
        assertEquals(adapters.ColorAdapter.COLORS[2], ((ColorDrawable) a.backgroundDripView.getBackground()).getColor());
        a.findViewById(R.id.relativeLayoutStyle).performClick();
        assertEquals(View.VISIBLE, a.styleLayout.getVisibility());

        // The cut-out layer moves with the finger.
        touch(a.imageDripView, MotionEvent.ACTION_DOWN, 10, 10);
        touch(a.imageDripView, MotionEvent.ACTION_MOVE, 30, 10);
        assertEquals(20f, a.imageDripView.getTranslationX(), 0.5);
        // Zoom progress 50 scales the front and back layers by 2, while the cut-out layer stays at
        // 1.
        a.zoomSeekBar.setProgress(50);
        assertEquals(2f, a.frontDripView.getScaleX(), 0.001);
        assertEquals(2f, a.backDripView.getScaleY(), 0.001);
        assertEquals(1f, a.imageDripView.getScaleX(), 0.001);
        // Each flip toggles rotationY of the art layers, first to 180 and then back to 0.
        a.findViewById(R.id.relativeLayoutFlip).performClick();
        assertEquals(180f, a.frontDripView.getRotationY(), 0.001);
        a.findViewById(R.id.relativeLayoutFlip).performClick();
        assertEquals(0f, a.backDripView.getRotationY(), 0.001);

        // Eraser round: the cut-out goes in, a cancelled eraser changes nothing, a saved one shows.
        a.findViewById(R.id.image_view_eraser).performClick();
        // The eraser is started for result with "openFromART", and the cut-out is handed over
        // through cachedBitmap.
        Intent i = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("openFromART", i.getStringExtra("openFrom"));
        assertTrue(a.imageBitmap.sameAs(StickerEraseActivity.cachedBitmap));
        Bitmap cut = a.imageBitmap;
        // erasedBitmap is set before the results, so the cancelled one can be seen to ignore it
        // and the OK one to show it.
        ArtActivity.erasedBitmap = photo();
        shadowOf(a).receiveResult(i, Activity.RESULT_CANCELED, null);
        assertEquals(cut, a.imageBitmap);
        shadowOf(a).receiveResult(i, Activity.RESULT_OK, null);
        assertEquals(ArtActivity.erasedBitmap, ((BitmapDrawable) a.imageDripView.getDrawable()).getBitmap());
    }

    /** Eyes: lens (with its colours), brighten and enlarge each change the eyes; close drops it. */
    @Test
    public void eyeToolsAndLensColours() throws Exception {
        // A 120 by 120 skin-coloured picture with 4 px vertical stripes alternating brown and
        // white gives the eye tools detail to change.
        Bitmap input = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        android.graphics.Canvas c = new android.graphics.Canvas(input);
        c.drawColor(Color.rgb(230, 190, 160));
        android.graphics.Paint p = new android.graphics.Paint();
        for (int x = 0; x < 120; x += 4) {
            p.setColor(x % 8 == 0 ? Color.rgb(90, 60, 40) : Color.WHITE);
            c.drawRect(x, 0, x + 4, 120, p);
        }
        BeautyActivity.inputBitmap = input;
        BeautyActivity beauty = Robolectric.buildActivity(BeautyActivity.class).setup().get();
        // The host has no face detector: the test gives the face.
        BeautyActivity.setFace(60, 48, 36);
        // Once setFace has run, the eye editor intent is read from the beauty screen's
        // started-for-result activities.
        Intent eyeIntent = shadowOf(beauty).getNextStartedActivityForResult().intent;
        final EyeEditorActivity eye = Robolectric.buildActivity(EyeEditorActivity.class, eyeIntent).setup().visible().get();
        waitFor(() -> eye.eyeView.irisReady);
        // Modes 1 to 3 are list positions 0 to 2; only mode 1 shows the colour list.
        for (int mode = 1; mode <= 3; mode++) {
            final Bitmap shown = eye.eyeView.displayBitmap.copy(Bitmap.Config.ARGB_8888, false);
            item(eye.toolsRecyclerView, mode - 1);
            assertEquals(mode, eye.editMode);
            assertEquals(mode == 1 ? View.VISIBLE : View.GONE, eye.colorRecyclerView.getVisibility());
            waitFor(() -> !eye.eyeView.displayBitmap.sameAs(shown));
            if (mode == 1) {
                final Bitmap first = eye.eyeView.displayBitmap.copy(Bitmap.Config.ARGB_8888, false);
                View swatch = at(eye.colorRecyclerView, 3);
                // The swatch is tapped through touch events at its centre rather than
                // performClick, so the list's own touch handling picks the colour.
                tap(eye.colorRecyclerView, swatch.getLeft() + swatch.getWidth() / 2f, swatch.getTop() + swatch.getHeight() / 2f);
                assertEquals(3, eye.colorIndex);
                waitFor(() -> !eye.eyeView.displayBitmap.sameAs(first));
                // The colour is blended into the lens picture, not painted over it.
                Bitmap lens = eye.eyeView.eyeLensBitmap;
                int centre = lens.getPixel(lens.getWidth() / 2, lens.getHeight() / 2);
                // The lens centre's RGB, with alpha masked off, must differ from palette colour 3.
                assertNotEquals(utils.EyeImageUtils.colorPalette[3] & 0xFFFFFF, centre & 0xFFFFFF);
            }
            // Close restores the source picture and shows the tools list again.
            eye.closeButton.performClick();
            assertEquals(View.VISIBLE, eye.toolsRecyclerView.getVisibility());
            assertTrue(eye.eyeView.displayBitmap.sameAs(eye.eyeView.sourceBitmap));
        }
    }
}
