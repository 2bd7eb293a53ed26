/*
 * Drives the photo editor screen under Robolectric with native graphics. Each test opens it on a
 * 120x80 photo filled with one color and a chosen tool mode, presses its controls as a user would,
 * and checks the mode, the rendered pixels and the history list. Helpers build the editor, advance
 * the main looper by a fixed span, click a tool by its name in the tools list, send raw touch
 * events, and render a view into a bitmap to read pixels. The static holders common.EditorState
 * and m2.EditorState are shared with the activity, so toolMode must be set before the activity is
 * built and is reset to zero before each test.
 */
package com.PeldaTro.Love.photoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.PeldaTro.Love.photoframes.Editor.PhotoEditorView;
import com.PeldaTro.Love.photoframes.activities.ArtActivity;
import com.PeldaTro.Love.photoframes.activities.BeautyActivity;
import com.PeldaTro.Love.photoframes.activities.BgChangeActivity;
import com.PeldaTro.Love.photoframes.activities.PhotoEditorActivity;
import common.ToolBitmap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.Arrays;

import fragments.TextEditorDialogFragment;
import modes.EditModes;
import photoeditor.BrushDrawingView;
import photoeditor.Sticker;
import photoeditor.TextSticker;

/** The editor's panels, their controls and the rules they rest on, each opened as a user does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorRulesTest {
    /**
     * Fill color of every opened photo; pixel checks compare against it to tell whether an edit is
     * visible or was dropped.
     */
    private static final int PHOTO = Color.rgb(30, 60, 150);

    @Before
    public void runTasksAtOnce() {
        // AsyncTask work then runs on the calling thread as soon as it is executed, so background
        // image jobs finish within the test's own calls.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // toolMode is static and read by the editor when it starts; a value left by an earlier
        // test would open a tool panel in the next one.
        common.EditorState.toolMode = 0;
    }

    private static PhotoEditorActivity openEditor(int tool) {
        Bitmap photo = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        // The editor is built only after the photo is placed here and toolMode is set, because
        // both are static values the test puts in place before the activity exists.
        m2.EditorState.selectedBitmap = photo;
        common.EditorState.toolMode = tool;
        // setup() runs create, start and resume so views are laid out; the 400 ms idle lets
        // delayed work posted during start run before checks.
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class)).setup().get();
        idle(400);
        return editor;
    }

    private static void idle(long millis) {
        // Moves the paused main looper's clock forward by millis and runs every task due by then;
        // idle(0) runs only tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void clickTool(PhotoEditorActivity editor, String name) {
        int position = Arrays.asList(editoradapters.ToolsAdapter.NAMES).indexOf(name);
        // Scrolling and then idling lets RecyclerView bind the row; a row that is not laid out has
        // no view holder to click.
        editor.toolsRecycler.scrollToPosition(position);
        idle(0);
        editor.toolsRecycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(400);
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time 0 and meta state 0; the event is recycled after dispatch because obtain takes
        // it from a shared pool.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Renders the view at its laid-out size, so the shot includes stickers, brush paths and
     * previews that are not yet baked into the current bitmap; a zero width or height makes
     * createBitmap throw.
     */
    private static Bitmap shown(View view) {
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        return shot;
    }

    private static int center(Bitmap bitmap) {
        // For a 120x80 bitmap this reads pixel (60, 40).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * setProgress from code reports fromUser false; the listener is then called again with
     * fromUser true, as a drag would call it, so code that checks that flag sees a user change.
     */
    private static void slideByUser(android.widget.SeekBar seekBar, int progress) {
        seekBar.setProgress(progress);
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, progress, true);
    }

    @Test
    public void adjustSliderComparesBakesOnSaveAndIsDroppedOnClose() {
        PhotoEditorActivity editor = openEditor(20);
        // A longer idle than openEditor's before the adjust panel is read.
        idle(2000);
        assertEquals(EditModes.ADJUST, editor.mode);
        // The slider starts at its midpoint 50, and there the photo renders unchanged.
        assertEquals(50, editor.adjustSeekBar.getProgress());
        assertEquals(PHOTO, center(shown(editor.photoEditorView)));

        slideByUser(editor.adjustSeekBar, 100);
        int brighter = center(shown(editor.photoEditorView));
        // Full slider must raise blue by more than 50, so from PHOTO's 150 to over 200.
        assertTrue(Color.blue(brighter) > Color.blue(PHOTO) + 50);
        // Holding the compare view shows the unadjusted photo; releasing brings the adjusted look
        // back.
        touch(editor.compareAdjustView, MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals(PHOTO, center(shown(editor.photoEditorView)));
        touch(editor.compareAdjustView, MotionEvent.ACTION_UP, 1, 1);
        assertEquals(brighter, center(shown(editor.photoEditorView)));

        // Saving returns to NONE and bakes the change as a second history entry; (60, 40) is the
        // photo's center.
        editor.findViewById(R.id.image_view_save_adjust).performClick();
        idle(400);
        assertEquals(EditModes.NONE, editor.mode);
        assertEquals(2, editor.photoEditorView.historyBitmaps.size());
        assertEquals(brighter, editor.photoEditorView.getCurrentBitmap().getPixel(60, 40));

        clickTool(editor, "Adjust");
        idle(2000);
        // Sliding to 0 and closing must leave history at two entries and the display at the saved
        // brightness, so close drops the unsaved slider change.
        slideByUser(editor.adjustSeekBar, 0);
        editor.findViewById(R.id.image_view_close_adjust).performClick();
        idle(400);
        assertEquals(EditModes.NONE, editor.mode);
        assertEquals(2, editor.photoEditorView.historyBitmaps.size());
        assertEquals(brighter, center(shown(editor.photoEditorView)));
    }

    private static void pickFilter(PhotoEditorActivity editor) {
        // Filter row 5 is scrolled into view and bound before its click.
        editor.filterRecycler.scrollToPosition(5);
        idle(100);
        editor.filterRecycler.findViewHolderForAdapterPosition(5).itemView.performClick();
    }

    @Test
    public void filterAtZeroIntensityKeepsThePhotoAndCloseDropsTheFilter() {
        PhotoEditorActivity editor = openEditor(21);
        assertEquals(EditModes.FILTER, editor.mode);
        pickFilter(editor);
        // Picking a filter sets intensity to 50 and changes the display at once.
        assertEquals(50, editor.filterSeekBar.getProgress());
        assertNotEquals(PHOTO, center(shown(editor.photoEditorView)));
        // At intensity 0 the filter leaves the photo as it was, and saving still adds a history
        // entry with unchanged pixels.
        editor.filterSeekBar.setProgress(0);
        assertEquals(PHOTO, center(shown(editor.photoEditorView)));
        editor.findViewById(R.id.image_view_save_filter).performClick();
        idle(400);
        assertEquals(PHOTO, editor.photoEditorView.getCurrentBitmap().getPixel(60, 40));

        clickTool(editor, "Filter");
        pickFilter(editor);
        // Back closes the filter panel without applying the picked filter, so history stays at two
        // entries.
        editor.onBackPressed();
        idle(400);
        assertEquals(EditModes.NONE, editor.mode);
        assertEquals(PHOTO, center(shown(editor.photoEditorView)));
        assertEquals(2, editor.photoEditorView.historyBitmaps.size());

        // undo, then redo, walk the history; redo stops at its end
        editor.findViewById(R.id.imageViewUndo).performClick();
        // One undo moves from index 1 to 0; with two entries the second redo has no further entry
        // and the index stays 1.
        assertEquals(0, editor.photoEditorView.historyIndex);
        editor.findViewById(R.id.imageViewRedo).performClick();
        editor.findViewById(R.id.imageViewRedo).performClick();
        assertEquals(1, editor.photoEditorView.historyIndex);
        // assertSame requires the current bitmap to be the very history object, not an equal copy.
        assertSame(editor.photoEditorView.historyBitmaps.get(1), editor.photoEditorView.getCurrentBitmap());
    }

    private static void stroke(PhotoEditorView view) {
        // A horizontal line through the view's middle from 10% to 90% of its width; down, one move
        // and up form one path.
        float y = view.getHeight() / 2.0F;
        touch(view, MotionEvent.ACTION_DOWN, view.getWidth() * 0.1F, y);
        touch(view, MotionEvent.ACTION_MOVE, view.getWidth() * 0.5F, y);
        touch(view, MotionEvent.ACTION_UP, view.getWidth() * 0.9F, y);
    }

    @Test
    public void paintStrokeUndoRedoAndSaveBakesIt() {
        PhotoEditorActivity editor = openEditor(0);
        clickTool(editor, "Paint");
        assertEquals(EditModes.PAINT, editor.mode);
        // The later check expects the swatch at position 2 to paint Color.RED.
        editor.brushColorRecycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        editor.brushSizeSeekBar.setProgress(30);
        assertEquals("30", editor.sizeValueView.getText().toString());
        BrushDrawingView brush = editor.drawController.brushDrawingView;
        PhotoEditorView view = editor.photoEditorView;
        stroke(view);
        // One stroke is one entry in drawnPaths; paint undo removes it and paint redo puts it
        // back.
        assertEquals(1, brush.drawnPaths.size());
        editor.findViewById(R.id.imageViewPaintUndo).performClick();
        assertEquals(0, brush.drawnPaths.size());
        editor.findViewById(R.id.imageViewPaintRedo).performClick();
        assertEquals(1, brush.drawnPaths.size());

        // Saving bakes the paths into a new history bitmap and clears drawnPaths; (60, 40) lies on
        // the stroke's row and (60, 5) lies well above it.
        editor.findViewById(R.id.imageViewSavePaint).performClick();
        idle(400);
        assertEquals(EditModes.NONE, editor.mode);
        assertEquals(0, brush.drawnPaths.size());
        Bitmap baked = view.getCurrentBitmap();
        assertEquals(2, view.historyBitmaps.size());
        assertEquals(Color.RED, baked.getPixel(60, 40));
        assertEquals(PHOTO, baked.getPixel(60, 5));
        // no drawing outside the paint panel
        stroke(view);
        assertEquals(0, brush.drawnPaths.size());
    }

    @Test
    public void neonStrokeIsDroppedWhenPaintCloses() {
        PhotoEditorActivity editor = openEditor(23);
        // The neon button switches the brush to drawMode 2.
        editor.findViewById(R.id.imageViewNeon).performClick();
        BrushDrawingView brush = editor.drawController.brushDrawingView;
        assertEquals(2, brush.drawMode);
        stroke(editor.photoEditorView);
        assertNotEquals(PHOTO, center(shown(editor.photoEditorView)));
        // Closing the paint panel discards the stroke: no paths remain, history keeps its single
        // entry and the display shows the photo again.
        editor.findViewById(R.id.imageViewClosePaint).performClick();
        idle(400);
        assertEquals(EditModes.NONE, editor.mode);
        assertEquals(0, brush.drawnPaths.size());
        assertEquals(1, editor.photoEditorView.historyBitmaps.size());
        assertEquals(PHOTO, center(shown(editor.photoEditorView)));
    }

    private static void addSticker(PhotoEditorActivity editor, int index) {
        ViewPager pages = editor.findViewById(R.id.sticker_viewpaper);
        // Lets the pager lay out its first page; that page's child at index is the sticker cell to
        // click.
        idle(0);
        ((ViewGroup) pages.getChildAt(0)).getChildAt(index).performClick();
    }

    /** Presses the handle a sticker shows at the given corner (0 left-top .. 3 right-bottom). */
    private static void pressHandle(PhotoEditorView view, Sticker sticker, int corner, float moveBy) {
        // The shot is unused; the draw pass runs before the corners are read.
        shown(view);
        float[] c = sticker.getCorners(), m = sticker.getCenter();
        // getCorners holds x, y pairs, so corner k sits at indices 2k and 2k+1.
        float x = c[corner * 2], y = c[corner * 2 + 1];
        // signum points away from the sticker's center, so e.g. the right-bottom corner below and
        // right of center gets dx = dy = +moveBy; moveBy 0 makes a plain tap.
        float dx = Math.signum(x - m[0]) * moveBy, dy = Math.signum(y - m[1]) * moveBy;
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(view, MotionEvent.ACTION_UP, x + dx, y + dy);
    }

    @Test
    public void stickerHandlesAlphaAndBackStages() {
        PhotoEditorActivity editor = openEditor(0);
        clickTool(editor, "Sticker");
        assertEquals(EditModes.STICKER, editor.mode);
        PhotoEditorView view = editor.photoEditorView;
        addSticker(editor, 0);
        Sticker sticker = view.getStickers().get(0);
        // Adding a sticker shows the alpha bar and the add button and hides the sticker list.
        assertEquals(View.VISIBLE, editor.stickerAlphaSeekBar.getVisibility());
        assertEquals(View.VISIBLE, editor.addStickerView.getVisibility());
        assertEquals(View.GONE, editor.stickerListLayout.getVisibility());

        float[] before = sticker.getCorners();
        pressHandle(view, sticker, 1, 0);   // FLIP
        // After the flip, corner 0 lies right of corner 1, so the sticker is mirrored.
        assertTrue(sticker.getCorners()[0] > sticker.getCorners()[2]);
        pressHandle(view, sticker, 3, 20);  // ZOOM
        // Width is taken along the bottom edge, corners 2 and 3 at indices 4 to 7, and must exceed
        // the original top edge length by more than 10.
        float width = (float) Math.hypot(sticker.getCorners()[6] - sticker.getCorners()[4],
                sticker.getCorners()[7] - sticker.getCorners()[5]);
        assertTrue(width > Math.abs(before[2] - before[0]) + 10);
        // At alpha 0 the sticker is invisible and the center shows the photo.
        editor.stickerAlphaSeekBar.setProgress(0);
        assertEquals(PHOTO, center(shown(view)));

        // The add button reopens the list; the second sticker is then removed with its left-top
        // handle.
        editor.addStickerView.performClick();
        assertEquals(View.VISIBLE, editor.stickerListLayout.getVisibility());
        addSticker(editor, 1);
        assertEquals(2, view.getStickers().size());
        pressHandle(view, view.getStickers().get(1), 0, 0);  // REMOVE
        assertEquals(1, view.getStickers().size());

        // back: shows the add button first, then drops the stickers and closes the panel
        editor.addStickerView.performClick();
        // With the list open, the first back press only hides the list and shows the add button
        // again, keeping the sticker.
        editor.onBackPressed();
        assertEquals(View.VISIBLE, editor.addStickerView.getVisibility());
        assertEquals(1, view.getStickers().size());
        // The second back press removes all stickers and leaves the panel without adding a history
        // entry.
        editor.onBackPressed();
        assertTrue(view.getStickers().isEmpty());
        assertEquals(EditModes.NONE, editor.mode);
        assertEquals(View.GONE, editor.stickerLayout.getVisibility());
        assertEquals(1, view.historyBitmaps.size());
    }

    @Test
    public void textEditHandleRetypesAndCloseDropsTheText() {
        PhotoEditorActivity editor = openEditor(0);
        clickTool(editor, "Text");
        assertEquals(EditModes.TEXT, editor.mode);
        // The Text tool opens a TextEditorDialogFragment under the tag "TextFragment".
        TextEditorDialogFragment dialog = (TextEditorDialogFragment) editor.getSupportFragmentManager()
                .findFragmentByTag("TextFragment");
        dialog.editText.setText("Hello");
        // Done adds a TextSticker to the view and shows the text save layout.
        dialog.getView().findViewById(R.id.text_editor_done).performClick();
        idle(0);
        TextSticker text = (TextSticker) editor.photoEditorView.getStickers().get(0);
        assertEquals(View.VISIBLE, editor.saveTextLayout.getVisibility());

        // The right-top handle of a text sticker reopens the editor filled with its current text;
        // done then changes properties.text on that same sticker.
        pressHandle(editor.photoEditorView, text, 1, 0);  // EDIT
        idle(0);
        TextEditorDialogFragment again = (TextEditorDialogFragment) editor.getSupportFragmentManager()
                .findFragmentByTag("TextFragment");
        assertEquals("Hello", again.editText.getText().toString());
        again.editText.setText("Bye");
        again.getView().findViewById(R.id.text_editor_done).performClick();
        assertEquals("Bye", text.properties.text);

        // Closing the text panel drops the text sticker and leaves the photo unchanged.
        editor.findViewById(R.id.image_view_close_text).performClick();
        idle(400);
        assertTrue(editor.photoEditorView.getStickers().isEmpty());
        assertEquals(EditModes.NONE, editor.mode);
        assertEquals(PHOTO, center(shown(editor.photoEditorView)));

        // One back press on the text field (press and release) leaves text mode, and asks nothing.
        clickTool(editor, "Text");
        TextEditorDialogFragment field = (TextEditorDialogFragment) editor.getSupportFragmentManager()
                .findFragmentByTag("TextFragment");
        // onKeyPreIme gets the back key as a down then an up event, as the text field receives it
        // while the keyboard is open.
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            field.editText.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        }
        idle(400);
        assertEquals(EditModes.NONE, editor.mode);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void exitAsksFirstCancelStaysDiscardLeaves() {
        PhotoEditorActivity editor = openEditor(0);
        // Exit outside any panel shows a confirm dialog; cancel hides it and the editor keeps
        // running.
        editor.findViewById(R.id.image_view_exit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.textViewCancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(editor.isFinishing());

        // inside a panel, exit only closes the panel
        clickTool(editor, "Paint");
        editor.findViewById(R.id.image_view_exit).performClick();
        // The latest dialog is still the first one, so no new dialog was shown while a panel was
        // open.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(EditModes.NONE, editor.mode);

        editor.onBackPressed();
        // Back outside a panel shows the dialog again, and discard finishes the editor.
        ShadowDialog.getLatestDialog().findViewById(R.id.textViewDiscard).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void subToolResultIsTakenOnlyWhenDone() {
        PhotoEditorActivity editor = openEditor(0);
        Bitmap result = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        // The bitmap a sub-tool hands back to the editor.
        ToolBitmap.current = result;
        Intent request = new Intent(editor, BgChangeActivity.class);
        editor.startActivityForResult(request, 900);
        // Each result is delivered for request code 900; a cancel and an OK whose MESSAGE is
        // "back" both leave history at its single entry.
        shadowOf(editor).receiveResult(request, Activity.RESULT_CANCELED, null);
        editor.startActivityForResult(request, 900);
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("MESSAGE", "back"));
        idle(400);
        assertEquals(1, editor.photoEditorView.historyBitmaps.size());
        editor.startActivityForResult(request, 900);
        // Only MESSAGE "done" makes the editor take ToolBitmap.current as its current bitmap, the
        // same object.
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("MESSAGE", "done"));
        idle(400);
        assertSame(result, editor.photoEditorView.getCurrentBitmap());
    }

    @Test
    public void homeCardToolIdsStartTheirScreenOrDialog() {
        // Each pair maps a tool id to the screen the editor starts for result right after launch.
        Object[][] screens = {{3, com.PeldaTro.Love.photoframes.activities.SplashActivity.class},
                {10, BgChangeActivity.class}, {12, ArtActivity.class}, {16, BeautyActivity.class},
                {25, ColorsView.class}, {26, landView.class}, {27, ColorsView1.class}, {28, landframes.class}};
        for (Object[] screen : screens) {
            // Cleared each round so a bitmap left by the previous round cannot pass the check.
            ToolBitmap.current = null;
            PhotoEditorActivity editor = openEditor((Integer) screen[0]);
            Intent started = shadowOf(editor).getNextStartedActivityForResult().intent;
            assertEquals(((Class<?>) screen[1]).getName(), started.getComponent().getClassName());
            // The editor resets toolMode to 0 once it has acted on it.
            assertEquals(0, common.EditorState.toolMode);
            // Ids 10, 12 and 16 hand the photo through that screen's static inputBitmap; the
            // others through ToolBitmap.current; either way it must be the editor's current bitmap
            // object.
            Bitmap handed = (Integer) screen[0] == 10 ? BgChangeActivity.inputBitmap
                    : (Integer) screen[0] == 12 ? ArtActivity.inputBitmap
                    : (Integer) screen[0] == 16 ? BeautyActivity.inputBitmap : ToolBitmap.current;
            assertSame(editor.photoEditorView.getCurrentBitmap(), handed);
        }
        // These ids open a dialog fragment instead, found by its tag; the tag is also the
        // assertion message.
        Object[][] dialogs = {{15, "SketchSquareFragment"}, {29, "SketchSquareBackgroundFragment"},
                {19, "QuickEditFragment"}};
        for (Object[] dialog : dialogs) {
            PhotoEditorActivity editor = openEditor((Integer) dialog[0]);
            Fragment fragment = editor.getSupportFragmentManager().findFragmentByTag((String) dialog[1]);
            assertNotNull((String) dialog[1], fragment);
        }
    }
}
