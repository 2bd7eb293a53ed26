/*
 * Runs the photo editor under Robolectric with native graphics on a synthetic 120x80 photo. Each
 * test opens an effect or text dialog through the static editor state, presses its controls and
 * checks sizes or pixels of the editor's current bitmap. Before each test, AsyncTasks are set to
 * run inline. waitFor idles the main looper in 100 ms steps until the activity or dialog reaches
 * the wanted state. apply wraps the common open, click and save path and asserts the dialog was
 * dismissed.
 */
package com.PeldaTro.Love.photoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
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
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import fragments.EffectFragment;
import fragments.TextEditorDialogFragment;

/** The photo editor's effect dialogs, each opened from its tool on a small photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialogsTest {
    private static final int RED = Color.rgb(200, 40, 40), BLUE = Color.rgb(40, 40, 200);

    /** 120x80: red left half, blue right half, with a grey ramp along each row. */
    private static Bitmap photo() {
        // The red half's green channel rises from 40 to 54 and the blue half's from 55 to 69, so
        // every column is a slightly different colour.
        Bitmap photo = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        Paint paint = new Paint();
        for (int x = 0; x < 120; x++) {
            paint.setColor(x < 60 ? Color.rgb(200, 40 + x / 4, 40) : Color.rgb(40, 40 + x / 4, 200));
            // Drawing at x + 0.5 puts each one-pixel line exactly on column x.
            canvas.drawLine(x + 0.5f, 0, x + 0.5f, 80, paint);
        }
        return photo;
    }

    /** AsyncTasks run at once on the caller's thread; results come with the main looper's idling. */
    @Before
    public void runTasksAtOnce() {
        // The inline executor runs background work on the calling thread, so only posted results
        // still need the looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static void waitFor(BooleanSupplier done) {
        // Gives at most 100 steps of 100 ms, ten simulated seconds, before the assertion fails.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Opens the editor on the photo as the gallery does, with the tool picked on a home card. */
    private static PhotoEditorActivity openEditor(int tool, Bitmap photo) {
        // The static fields must be set before the activity is built, since setup runs its create,
        // start and resume steps at once.
        m2.EditorState.selectedBitmap = photo;
        common.EditorState.toolMode = tool;
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class)).setup().get();
        // The hidden loading layout marks that the photo has been loaded.
        waitFor(() -> editor.loadingLayout.getVisibility() == View.GONE);
        return editor;
    }

    private static <T extends androidx.fragment.app.DialogFragment> T dialog(PhotoEditorActivity editor, String tag) {
        // Waiting for the view as well as the fragment makes findViewById on its controls
        // possible.
        waitFor(() -> editor.getSupportFragmentManager().findFragmentByTag(tag) != null
                && editor.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return (T) editor.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Opens the tool's dialog, presses its controls in turn and returns the editor's photo. */
    private static Bitmap apply(int tool, String tag, int... controls) {
        PhotoEditorActivity editor = openEditor(tool, photo());
        EffectFragment fragment = dialog(editor, tag);
        for (int id : controls) {
            fragment.getView().findViewById(id).performClick();
        }
        // Idling lets the dialog's dismissal run before the fragment lookup is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(editor.getSupportFragmentManager().findFragmentByTag(tag));
        return editor.photoEditorView.getCurrentBitmap();
    }

    private static boolean near(int a, int b) {
        // Each colour channel may differ by up to 11; alpha is not compared.
        return Math.abs(Color.red(a) - Color.red(b)) < 12 && Math.abs(Color.green(a) - Color.green(b)) < 12
                && Math.abs(Color.blue(a) - Color.blue(b)) < 12;
    }

    @Test
    public void mirrorRepeatsTheLeftHalfFlipped() {
        Bitmap photo = photo();
        Bitmap result = apply(1, "MirrorFragment", R.id.effect_save);
        // The mirror maps column x to 119 - x: column 5 lands on 114 and 59 on 60, while the left
        // half is kept.
        assertEquals(photo.getPixel(5, 40), result.getPixel(114, 40));
        assertEquals(photo.getPixel(59, 40), result.getPixel(60, 40));
        assertEquals(photo.getPixel(20, 40), result.getPixel(20, 40));
    }

    @Test
    public void mosaicMakesBlocks() {
        Bitmap result = apply(24, "MosaicFragment", R.id.effect_save);
        Set<Integer> row = new HashSet<>();
        for (int x = 0; x < 120; x++) {
            row.add(result.getPixel(x, 40));
        }
        // 120 different columns become 16 blocks.
        assertTrue(row.size() <= 16);
        // Columns 0 and 6 must fall in one block, so blocks are at least seven pixels wide.
        assertEquals(result.getPixel(0, 40), result.getPixel(6, 40));
    }

    @Test
    public void closeLeavesThePhotoUnchanged() {
        Bitmap photo = photo();
        PhotoEditorActivity editor = openEditor(24, photo);
        EffectFragment fragment = dialog(editor, "MosaicFragment");
        // An option is picked first, so the test covers a close that discards a changed preview.
        fragment.getView().findViewById(R.id.effect_option).performClick();
        fragment.getView().findViewById(R.id.effect_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("MosaicFragment"));
        // assertSame checks that the very same bitmap is kept, not just equal pixels.
        assertSame(photo, editor.photoEditorView.getCurrentBitmap());
    }

    @Test
    public void ratioFromTheToolBarChangesTheAspect() {
        PhotoEditorActivity editor = openEditor(0, photo());
        RecyclerView tools = editor.toolsRecycler;
        // The tool is found by its name's index. Scrolling first makes the RecyclerView bind that
        // row so a view holder exists to click.
        int position = java.util.Arrays.asList(editoradapters.ToolsAdapter.NAMES).indexOf("Ratio");
        tools.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        tools.findViewHolderForAdapterPosition(position).itemView.performClick();
        EffectFragment fragment = dialog(editor, "RatioFragment");
        // The second ratio is 4:5: the 120x80 photo sits in a 120x150 picture on its blurred copy.
        fragment.getView().findViewById(R.id.effect_option).performClick();
        fragment.getView().findViewById(R.id.effect_save).performClick();
        Bitmap result = editor.photoEditorView.getCurrentBitmap();
        assertEquals(120, result.getWidth());
        assertEquals(150, result.getHeight());
        // The 80 px photo is centred in 150 px, offset by (150 - 80) / 2 = 35, so photo row 40
        // lands on row 75.
        assertTrue(near(photo().getPixel(10, 40), result.getPixel(10, 75)));
        // The band above the photo is filled, not left transparent.
        assertNotEquals(Color.TRANSPARENT, result.getPixel(10, 5));
    }

    @Test
    public void frameAddsAColouredBorder() {
        // The second look is a white border, a tenth of the shorter side.
        Bitmap result = apply(17, "FrameFragment", R.id.effect_option, R.id.effect_save);
        // A tenth of the 80 px shorter side is 8 px, so 120 + 16 = 136 wide and 80 + 16 = 96 high.
        assertEquals(136, result.getWidth());
        assertEquals(96, result.getHeight());
        assertEquals(Color.WHITE, result.getPixel(3, 3));
        // The photo's corner pixel sits just inside the 8 px border.
        assertEquals(photo().getPixel(0, 0), result.getPixel(8, 8));
    }

    @Test
    public void splashKeepsColourOnlyWherePainted() {
        PhotoEditorActivity editor = openEditor(9, photo());
        EffectFragment fragment = dialog(editor, "SplashFragment");
        View preview = fragment.preview;
        // The preview must be laid out before its image matrix maps photo pixels to view
        // positions.
        waitFor(() -> preview.getWidth() > 0);
        // A touch at the middle of the left half of the shown photo.
        float[] point = {30, 40};
        // mapPoints converts the photo point (30, 40) to view coordinates in place.
        fragment.preview.getImageMatrix().mapPoints(point);
        long now = SystemClock.uptimeMillis();
        preview.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point[0], point[1], 0));
        fragment.getView().findViewById(R.id.effect_save).performClick();
        Bitmap result = editor.photoEditorView.getCurrentBitmap();
        // The touched spot keeps its colour, while the far corner of the blue half turns grey,
        // with red and blue within 2.
        assertEquals(photo().getPixel(30, 40), result.getPixel(30, 40));
        int grey = result.getPixel(110, 5);
        assertEquals(Color.red(grey), Color.blue(grey), 2);
    }

    @Test
    public void blackAndWhiteToolsGreyThePhotoOrItsSquareBackground() {
        Bitmap grey = apply(30, "SaturationSquareFragment", R.id.effect_save);
        int p = grey.getPixel(10, 40);
        // A grey pixel has equal channels, here within 2.
        assertEquals(Color.red(p), Color.blue(p), 2);

        Bitmap square = apply(13, "SaturationSquareBackgroundFragment", R.id.effect_save);
        // The square is the photo's longer side; the photo is centred with a 20 px offset, so row
        // 40 lands on row 60.
        assertEquals(120, square.getWidth());
        assertEquals(120, square.getHeight());
        assertTrue(near(photo().getPixel(10, 40), square.getPixel(10, 60)));
        int background = square.getPixel(10, 5);
        assertEquals(Color.red(background), Color.blue(background), 2);
    }

    @Test
    public void sketchToolsDrawThePhotoOrItsSquareBackgroundInPencil() {
        Bitmap sketch = apply(15, "SketchSquareFragment", R.id.effect_save);
        // A flat area of the photo becomes near-white grey in a sketch.
        int flat = sketch.getPixel(20, 40), darkest = 255;
        assertEquals(Color.red(flat), Color.blue(flat), 2);
        assertTrue(Color.red(flat) > 230);
        // Columns 50 to 69 straddle the colour change at column 60.
        for (int x = 50; x < 70; x++) {
            darkest = Math.min(darkest, Color.red(sketch.getPixel(x, 40)));
        }
        // The red-blue edge is drawn as a darker line.
        assertTrue(darkest < Color.red(flat) - 15);

        Bitmap square = apply(29, "SketchSquareBackgroundFragment", R.id.effect_save);
        assertEquals(120, square.getWidth());
        assertEquals(120, square.getHeight());
        assertTrue(near(photo().getPixel(10, 40), square.getPixel(10, 60)));
        int background = square.getPixel(10, 5);
        assertEquals(Color.red(background), Color.blue(background), 2);
        // The sketched background is light grey.
        assertTrue(Color.red(background) > 200);
    }

    @Test
    public void quickEditBrightensWithTheSeekBar() {
        PhotoEditorActivity editor = openEditor(5, photo());
        EffectFragment fragment = dialog(editor, "QuickEditFragment");
        // Progress 150 is half way above neutral.
        fragment.seekBar.setProgress(150);
        fragment.getView().findViewById(R.id.effect_save).performClick();
        int before = photo().getPixel(100, 40), after = editor.photoEditorView.getCurrentBitmap().getPixel(100, 40);
        // Pixel (100, 40) is (40, 65, 200). The expected values match a +64 shift with blue capped
        // at 255, giving red 104 and blue 255.
        assertEquals(Color.red(before) + 64, Color.red(after), 2);
        assertEquals(Color.blue(before) + 55, Color.blue(after), 2);
    }

    @Test
    public void textDialogClosesWithoutAddingText() {
        PhotoEditorActivity editor = openEditor(0, photo());
        editor.showTextEditor();
        TextEditorDialogFragment text = dialog(editor, "TextFragment");
        // First closes with the close button, then with the back key sent to the edit text.
        text.getView().findViewById(R.id.text_editor_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("TextFragment"));

        editor.showTextEditor();
        TextEditorDialogFragment again = dialog(editor, "TextFragment");
        again.editText.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("TextFragment"));
        // Neither way of closing adds a sticker.
        assertTrue(editor.photoEditorView.getStickers().isEmpty());
    }
}
