/*
 * Runs the editor from opening to the saved file, checking the pixels of the PNG that save writes
 * into StorageDirs.outputDir. Instead of idling for fixed spans it polls with FramesTest.waitFor
 * until the loading layout hides or an expected file or started activity appears. Each test starts
 * with toolMode 0 and an empty output folder, so save can expect exactly one file.
 */
package com.PeldaTro.Love.photoframes;

import static com.PeldaTro.Love.photoframes.FramesTest.PHOTO;
import static com.PeldaTro.Love.photoframes.FramesTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.PeldaTro.Love.photoframes.activities.PhotoEditorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import fragments.TextEditorDialogFragment;
import storage.StorageDirs;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {

    @Before
    public void clearState() {
        common.EditorState.toolMode = 0;
        // listFiles returns null when the folder does not exist yet, hence the check; leftover
        // files would break save's one-file assertion.
        File[] saved = StorageDirs.outputDir.listFiles();
        if (saved != null) {
            for (File file : saved) {
                file.delete();
            }
        }
    }

    /** Opens the editor as the gallery does: the picked photo in the state holder, then the intent. */
    private static PhotoEditorActivity openEditor(int tool) {
        Bitmap photo = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        m2.EditorState.selectedBitmap = photo;
        common.EditorState.toolMode = tool;
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhotoEditorActivity.class)).setup().get();
        // The loading layout hides once the photo is ready, so checks after this see the loaded
        // editor.
        waitFor(() -> editor.loadingLayout.getVisibility() == View.GONE);
        return editor;
    }

    private static void clickTool(PhotoEditorActivity editor, String name) {
        RecyclerView tools = editor.toolsRecycler;
        int position = java.util.Arrays.asList(editoradapters.ToolsAdapter.NAMES).indexOf(name);
        tools.scrollToPosition(position);
        // Runs all due tasks so the scrolled row has a view holder.
        shadowOf(Looper.getMainLooper()).idle();
        tools.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void pickFilter(PhotoEditorActivity editor, int position) {
        // The filter list is filled and shown after the click, so the test waits for both before
        // scrolling.
        waitFor(() -> editor.filterRecycler.getAdapter() != null && editor.filterLayout.getVisibility() == View.VISIBLE);
        editor.filterRecycler.scrollToPosition(position);
        waitFor(() -> editor.filterRecycler.findViewHolderForAdapterPosition(position) != null);
        editor.filterRecycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Full intensity so the saved pixels carry the whole filter effect.
        editor.filterSeekBar.setProgress(100);
        editor.findViewById(R.id.image_view_save_filter).performClick();
        // A second history entry shows the filter was baked.
        waitFor(() -> editor.photoEditorView.historyBitmaps.size() == 2
                && editor.loadingLayout.getVisibility() == View.GONE);
    }

    /** Presses save and reads back the PNG written into the output folder. */
    private static Bitmap save(PhotoEditorActivity editor) {
        editor.findViewById(R.id.imageViewSave).performClick();
        // Polls until a file appears and loading ends; the null check covers a folder not yet
        // made.
        waitFor(() -> StorageDirs.outputDir.listFiles() != null && StorageDirs.outputDir.listFiles().length > 0
                && editor.loadingLayout.getVisibility() == View.GONE);
        File[] files = StorageDirs.outputDir.listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".png"));
        return BitmapFactory.decodeFile(files[0].getPath());
    }

    private static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int p = bitmap.getPixel(x, y);
                // Each channel must be within 29 of the target, which tolerates blended edge
                // pixels.
                if (Math.abs(Color.red(p) - Color.red(color)) < 30 && Math.abs(Color.green(p) - Color.green(color)) < 30
                        && Math.abs(Color.blue(p) - Color.blue(color)) < 30) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void pickedPhotoShows() {
        PhotoEditorActivity editor = openEditor(0);
        View canvas = editor.photoEditorView;
        assertEquals(View.VISIBLE, canvas.getVisibility());
        // With delta 6, height times 3 must match width times 2, the 120x80 photo's ratio; e.g.
        // width 720 and height 480 give 1440 on both sides.
        assertEquals(3 * canvas.getHeight(), 2 * canvas.getWidth(), 2 * 3);
        Bitmap shot = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(shot));
        assertEquals(PHOTO, shot.getPixel(shot.getWidth() / 2, shot.getHeight() / 2));
    }

    @Test
    public void filterChangesSavedPixels() {
        PhotoEditorActivity editor = openEditor(0);
        clickTool(editor, "Filter");
        pickFilter(editor, 5);

        int pixel = save(editor).getPixel(60, 40);
        assertNotEquals(PHOTO, pixel);
        // After filter 5 at full strength the saved red and blue channels differ by at most 2.
        assertEquals(Color.red(pixel), Color.blue(pixel), 2);
    }

    @Test
    public void undoRestoresThePhoto() {
        // Tool 21 opens the filter panel directly, without clicking the tool.
        PhotoEditorActivity editor = openEditor(21);
        pickFilter(editor, 5);
        assertNotEquals(PHOTO, editor.photoEditorView.getCurrentBitmap().getPixel(60, 40));

        // Undo steps back to the pre-filter entry, and save writes that entry.
        editor.findViewById(R.id.imageViewUndo).performClick();

        assertEquals(PHOTO, save(editor).getPixel(60, 40));
    }

    @Test
    public void textAndStickerLandOnSavedImage() {
        PhotoEditorActivity editor = openEditor(0);
        clickTool(editor, "Text");
        shadowOf(Looper.getMainLooper()).idle();
        TextEditorDialogFragment dialog = (TextEditorDialogFragment) editor.getSupportFragmentManager()
                .findFragmentByTag("TextFragment");
        dialog.editText.setText("Hello");
        dialog.getView().findViewById(R.id.text_editor_done).performClick();
        editor.findViewById(R.id.image_view_save_text).performClick();
        // Saving the text makes two history entries and saving the sticker three, so both are
        // baked before the final save.
        waitFor(() -> editor.photoEditorView.historyBitmaps.size() == 2 && editor.loadingLayout.getVisibility() == View.GONE);

        clickTool(editor, "Sticker");
        ViewPager pages = editor.findViewById(R.id.sticker_viewpaper);
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) pages.getChildAt(0)).getChildAt(0).performClick();
        editor.findViewById(R.id.saveSticker).performClick();
        waitFor(() -> editor.photoEditorView.historyBitmaps.size() == 3 && editor.loadingLayout.getVisibility() == View.GONE);

        Bitmap saved = save(editor);
        assertTrue(count(saved, Color.WHITE) > 0);
        // The saved image must hold white pixels somewhere and the sticker's color at the center.
        assertEquals(0xFFF44336, saved.getPixel(60, 40));
    }

    @Test
    public void saveAndShareOpensShareScreen() {
        PhotoEditorActivity editor = openEditor(0);
        // The final save writes the file and then starts the share screen, so the test waits for
        // that start.
        editor.findViewById(R.id.imageViewSaveFinal).performClick();
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);

        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(PhotoShareActivity.class.getName(), next.getComponent().getClassName());
        // The share screen gets the file path in the "imagePath" extra, inside the output folder.
        File image = new File(next.getStringExtra("imagePath"));
        assertEquals(StorageDirs.outputDir, image.getParentFile());
        assertEquals(PHOTO, BitmapFactory.decodeFile(image.getPath()).getPixel(10, 10));
        // finalBitmap must match the editor's current bitmap pixel for pixel.
        assertTrue(common.EditorState.finalBitmap.sameAs(editor.photoEditorView.getCurrentBitmap()));
        // The gallery gets one entry for the picture.
        long entries = shadowOf(editor.getContentResolver()).getInsertStatements().stream()
                .filter(s -> s.getUri().equals(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI)).count();
        assertEquals(1, entries);
    }
}
