/*
 * Robolectric tests that open the frame screens the way the home pickers and the gallery do, then
 * check what the screens show, adjust and save by reading real pixels. Frame art and cut-out
 * photos travel through the static Const fields, so open() fills them before an activity is built
 * and clearState empties the editor state beforehand. Each hop from one screen to the next is read
 * from the shadow's next started intent, and that intent builds the next activity. The photo(),
 * waitFor() and shown() helpers are also used by GalleryRulesTest.
 */
package com.PeldaTro.Love.photoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import editor.EditorData;
import home.PortraitBgFragment;
import storage.StorageDirs;

/**
 * Native graphics mode gives bitmaps real pixel data, which the getPixel and sameAs checks need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FramesTest {
    /**
     * Solid test colour, rgb 30, 60, 150; saveWritesFramedPng asserts that it differs from the
     * frame art, so a pixel check can tell photo from frame.
     */
    static final int PHOTO = Color.rgb(30, 60, 150);

    @Before
    public void clearState() {
        // These static targets and the eraser bitmap persist between tests, so each test starts
        // with none set.
        m2.EditorState.pendingAction = 0;
        m2.EditorState.pendingTarget = 0;
        Const.erasebmp = null;
        EditorData.target = 0;
    }

    static Bitmap photo() {
        // A 40 by 40 bitmap filled with PHOTO, so any pixel of it reads as that colour.
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(PHOTO);
        return photo;
    }

    /**
     * Polls up to 1500 times. Each round advances the main looper by 100 ms of virtual time,
     * checks the condition, then sleeps 20 ms of real time so background threads can finish. That
     * allows about 150 s of looper time and 30 s of real time before it fails with timed out.
     */
    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The condition is checked after idling, so results posted back to the main thread are
            // counted.
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** A frame screen opened as a home picker opens it: the picked art in Const, no caller for result. */
    private static <T extends FrameScreen> T open(Class<T> screen, int art, Bitmap cutOut) {
        // The picked art is decoded into Const.background_view, and the cut-out, null in these
        // tests, goes into Const.bmp_view before the screen is created.
        Const.background_view = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), art);
        Const.bmp_view = cutOut;
        // The intent has no extras and no caller for result, and setup() takes the screen through
        // create, start and resume.
        T activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        // Idling 200 ms lets work that the screen delayed during creation run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return activity;
    }

    /** Taps the picker's item at position 1 as the home screen hosts it; gives the screen it starts. */
    static Intent pickArt(Fragment picker) {
        // A bare FragmentActivity stands in for the home screen as the host of the picker
        // fragment.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, picker).commitNow();
        RecyclerView grid = host.findViewById(R.id.onrecycler_view1);
        // Idling lets the grid lay out; before that, findViewHolderForAdapterPosition would return
        // null.
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The start can come after background work, so the test waits for it before taking the
        // intent.
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        return shadowOf(host).getNextStartedActivity();
    }

    static Bitmap shown(View image) {
        // Fails with a ClassCastException if the view is not an ImageView holding a
        // BitmapDrawable.
        return ((BitmapDrawable) ((android.widget.ImageView) image).getDrawable()).getBitmap();
    }

    @Test
    public void homeBackgroundPickOpensColorsView() {
        // The eraser bitmap is the cut-out photo that ColorsView then shows in selectedImage.
        Const.erasebmp = photo();
        Intent next = pickArt(new PortraitBgFragment());
        assertEquals(ColorsView.class.getName(), next.getComponent().getClassName());
        ColorsView screen = Robolectric.buildActivity(ColorsView.class, next).setup().get();
        // Item 1 of the portrait picker is expected to put walls72 behind the photo, compared by
        // the top-left pixel.
        int wall = BitmapFactory.decodeResource(screen.getResources(), R.drawable.walls72).getPixel(0, 0);
        assertEquals(wall, shown(ColorsView.mBenzImage).getPixel(0, 0));
        assertEquals(PHOTO, shown(ColorsView.selectedImage).getPixel(5, 5));
        assertEquals(View.GONE, ColorsView.colorsContainer.getVisibility());
    }

    @Test
    public void galleryPhotoLandsOnLandView() {
        landView screen = open(landView.class, R.drawable.walls105, null);
        assertEquals(View.VISIBLE, landView.landContainer.getVisibility());
        screen.findViewById(R.id.btnPhoto).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), next.getComponent().getClassName());

        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, next).setup().get();
        // Tapping the sample image finishes the gallery and puts the dummy picture into the
        // landView that is still open.
        gallery.findViewById(R.id.img).performClick();

        assertTrue(gallery.isFinishing());
        assertEquals(View.GONE, landView.landContainer.getVisibility());
        Bitmap sample = BitmapFactory.decodeResource(screen.getResources(), R.drawable.dummy);
        assertTrue(sample.sameAs(shown(screen.photoView)));
    }

    @Test
    public void adjustChangesPhotoOnColorsView1() {
        ColorsView1 screen = open(ColorsView1.class, R.drawable.pframe3, null);
        ColorsView1.selectedImage.setImageBitmap(photo());
        screen.findViewById(R.id.btnAdjust).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Adjust.class.getName(), next.getComponent().getClassName());
        // Opening Adjust marks target 2, and saving sets it back to 0, as checked at the end.
        assertEquals(2, EditorData.target);

        Adjust adjust = Robolectric.buildActivity(Adjust.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        DegreeSeekBar wheel = adjust.seekBar;
        // A press at x 300 and a move to x 0 drag the wheel 300 px to the left, which reads as 30
        // degrees.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 10, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 0, 10, 0));
        assertEquals(30, wheel.currentDegrees);
        adjust.findViewById(R.id.imageViewSaveAdjust).performClick();
        // Save does not finish Adjust at once, so the test polls until it does.
        waitFor(adjust::isFinishing);

        int pixel = shown(screen.photoView).getPixel(5, 5);
        // Starting from rgb 30, 60, 150, a rise in both red and blue shows that the adjustment
        // reached the photo on the frame screen.
        assertTrue(Color.red(pixel) > Color.red(PHOTO) && Color.blue(pixel) > Color.blue(PHOTO));
        assertEquals(0, EditorData.target);
    }

    @Test
    public void saveWritesFramedPng() {
        landframes screen = open(landframes.class, R.drawable.lframe2, null);
        landframes.selectedImage.setImageBitmap(photo());
        landframes.framesContainer.setVisibility(View.GONE);
        screen.findViewById(R.id.btnSave).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PhotoShareActivity.class.getName(), next.getComponent().getClassName());
        File image = new File(next.getStringExtra("imagePath"));
        // The PNG is written into StorageDirs.outputDir, and its path reaches the share screen in
        // the imagePath extra.
        assertEquals(StorageDirs.outputDir, image.getParentFile());
        Bitmap saved = BitmapFactory.decodeFile(image.getPath());
        assertEquals(screen.frameArea.getWidth(), saved.getWidth());
        // A 3:2 output within a delta of 3, so one pixel of rounding in the height still passes: a
        // width of 300 needs a height of 200, giving 600 against 600.
        assertEquals(3 * saved.getHeight(), 2 * saved.getWidth(), 3);
        int frame = BitmapFactory.decodeResource(screen.getResources(), R.drawable.lframe2).getPixel(0, 0);
        // Near the corner the frame art shows, while the centre shows the photo through the frame.
        assertEquals(frame, saved.getPixel(1, 1));
        assertEquals(PHOTO, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2));
        assertNotEquals(frame, PHOTO);
    }
}
