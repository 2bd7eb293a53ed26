/*
 * Drives the gallery screen under a simulated Android runtime and checks which screen each way of
 * picking a picture starts and what it leaves in the shared static editor state. Every test opens
 * the gallery through openGallery, which waits for the background loader to finish. It then picks
 * a picture from the media grid, the built-in sample or the camera, and checks the result with
 * assertEditorOpened plus bitmap and tool-id assertions. clearState runs before each test because
 * those statics outlive a test and would carry one test's values into the next.
 */
package com.PeldaTro.Love.photoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.PeldaTro.Love.photoframes.activities.PhotoEditorActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void clearState() {
        // These statics keep their values between tests in the same JVM, so each one is reset
        // before every test.
        m2.EditorState.pendingAction = 0;
        m2.EditorState.pendingTarget = 0;
        m2.EditorState.selectedBitmap = null;
        common.EditorState.toolMode = 0;
        // Granting media and camera access up front means the gallery starts with these
        // permissions already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.CAMERA);
    }

    /**
     * Takes ownership of out and closes it, so callers pass a freshly opened stream. The 40x30
     * size is what the width and height assertions later check.
     */
    private static void writeJpeg(OutputStream out) throws Exception {
        try (OutputStream stream = out) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, stream);
        }
    }

    /**
     * Each round sleeps 10 ms of real time and then drains the main looper, for at most 3000
     * rounds (about 30 s). The sleep gives the loader thread time to post its message; the drain
     * runs that message. The method returns even if the dialog is still up.
     */
    private static GalleryActivity openGallery() {
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        // The loader thread's message 1 dismisses the loading dialog.
        for (int i = 0; i < 3000 && gallery.loadingDialog != null; i++) {
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return gallery;
    }

    /**
     * Reads and consumes the next started intent, then checks that it targets the editor and that
     * the gallery is finishing itself.
     */
    private static void assertEditorOpened(GalleryActivity gallery) {
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void gridPhotoOpensEditorWithToolId() throws Exception {
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DISPLAY_NAME, "grid.jpg");
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        row.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM");
        // Inserting a row makes the provider assign a file path, which the DATA column exposes.
        // Real JPEG bytes are then written there so decoding gives a 40-pixel-wide bitmap.
        Uri photo = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        File file;
        try (Cursor cursor = app.getContentResolver().query(photo, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            file = new File(cursor.getString(0));
        }
        file.getParentFile().mkdirs();
        writeJpeg(new FileOutputStream(file));
        // Tool id 12 is set before the pick and must come through unchanged, as checked at the end
        // of the test.
        common.EditorState.toolMode = 12;

        GalleryActivity gallery = openGallery();
        // The first click at position 0 opens the DCIM folder, switching to SHOW_MODE and titling
        // the screen with the folder name. The second click at position 0 then hits the photo
        // inside it.
        gallery.adapter.getView(0, null, gallery.gridView).performClick();
        assertEquals(GalleryActivity.SHOW_MODE, gallery.mode);
        assertEquals("DCIM", GalleryActivity.titleView.getText().toString());
        gallery.adapter.getView(0, null, gallery.gridView).performClick();

        assertEditorOpened(gallery);
        // A width of 40 shows that the inserted file was decoded, not the sample drawable.
        assertEquals(40, m2.EditorState.selectedBitmap.getWidth());
        assertEquals(12, common.EditorState.toolMode);
    }

    @Test
    public void sampleImageOpensEditor() {
        common.EditorState.toolMode = 3;
        GalleryActivity gallery = openGallery();
        // The sample image's bitmap must match a fresh decode of R.drawable.dummy.
        gallery.findViewById(R.id.img).performClick();

        assertEditorOpened(gallery);
        assertTrue(BitmapFactory.decodeResource(app.getResources(), R.drawable.dummy).sameAs(m2.EditorState.selectedBitmap));
        assertEquals(3, common.EditorState.toolMode);
    }

    @Test
    public void cameraPhotoIsTurnedByItsExifOrientation() throws Exception {
        GalleryActivity gallery = openGallery();
        // The camera button must launch ACTION_IMAGE_CAPTURE with an EXTRA_OUTPUT uri. The test
        // writes the shot to that path, as a camera app would.
        gallery.findViewById(R.id.camera).performClick();
        Intent capture = shadowOf(gallery).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File shot = new File(output.getPath());
        writeJpeg(new FileOutputStream(shot));
        ExifInterface exif = new ExifInterface(shot.getPath());
        // The file is 40x30 with a rotate-90 tag. The editor bitmap must come out 30x40, meaning
        // the gallery turned it a quarter turn.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        shadowOf(gallery).receiveResult(capture, Activity.RESULT_OK, null);

        assertEditorOpened(gallery);
        assertEquals(30, m2.EditorState.selectedBitmap.getWidth());
        assertEquals(40, m2.EditorState.selectedBitmap.getHeight());
    }

    @Test
    public void landscapeFramesGetsDoneResult() {
        // With both pending values at 3, a sample click must not open the editor. Instead it
        // returns RESULT_OK with MESSAGE "done" and resets pendingAction to 0.
        m2.EditorState.pendingAction = 3;
        m2.EditorState.pendingTarget = 3;
        GalleryActivity gallery = openGallery();
        gallery.findViewById(R.id.img).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        assertEquals("done", shadowOf(gallery).getResultIntent().getStringExtra("MESSAGE"));
        assertEquals(0, m2.EditorState.pendingAction);
        assertTrue(gallery.isFinishing());
    }
}
