/*
 * Covers the home screen's basics and also provides the helpers that HomeRulesTest imports
 * statically. home builds and resumes the screen, runs posted work and drains its start-up
 * intents. idle advances the main looper's clock. started consumes the next started intent and
 * returns its class. Each test resets the shared EditorState statics, then taps a plain card, a
 * gated card, the locked beauty card, back, or a saved creation, and checks dialogs, toasts and
 * started screens.
 */
package com.PeldaTro.Love.photoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.PeldaTro.Love.photoframes.activity.FullViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import common.EditorState;
import storage.StorageDirs;

/** The home screen: its cards, gate, lock, exit dialog and the creations page. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        EditorState.toolMode = 0;
        EditorState.galleryClickCount = 0;
        EditorState.unlockedFeatures.clear();
    }

    static Getphoto home() {
        Getphoto getphoto = Robolectric.buildActivity(Getphoto.class).setup().get();
        // Runs the messages already due, such as the posted tab setups, before the tests look at
        // the screen.
        idle(0);
        // Drops the permission request that the first start sends.
        while (shadowOf(getphoto).getNextStartedActivity() != null) {
        }
        return getphoto;
    }

    /**
     * idleFor moves the looper's clock forward by millis and runs every message due within that
     * span. With 0 it runs only those already due.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Each call pops one intent, and null means none was started. So assertNull(started(...))
     * checks that nothing opened since the last read.
     */
    static Class<?> started(android.app.Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : shadowOf(intent).getIntentClass();
    }

    @Test
    public void startShowsHomeScreenWithItsPagersAndTabs() {
        Getphoto getphoto = home();

        assertEquals(View.VISIBLE, getphoto.findViewById(R.id.mirr).getVisibility());
        // setUp cleared unlockedFeatures, so the beauty card's lock badge is shown.
        assertEquals(View.VISIBLE, getphoto.findViewById(R.id.beautylock).getVisibility());
        assertEquals(1, getphoto.firstPager.getAdapter().getCount());
        assertEquals(1, getphoto.thirdPager.getAdapter().getCount());
        // The posted tab setups tied each strip to its pager: one tab per page.
        assertEquals(1, getphoto.firstTabs.tabStrip.getChildCount());
        assertEquals(1, getphoto.fourthTabs.tabStrip.getChildCount());
        assertNull(started(getphoto));
    }

    @Test
    public void plainCardOpensGalleryWithItsTool() {
        Getphoto getphoto = home();

        getphoto.findViewById(R.id.mirr).performClick();

        assertEquals(GalleryActivity.class, started(getphoto));
        assertEquals(1, EditorState.toolMode);
    }

    @Test
    public void sketchSquareGateShowsLoadingDialogOnSecondTap() {
        Getphoto getphoto = home();

        // With the counter at 0, the first tap opens the gallery straight. The second shows the
        // loading dialog, and nothing starts until 800 ms have passed.
        getphoto.findViewById(R.id.ssq).performClick();
        assertEquals(GalleryActivity.class, started(getphoto));

        getphoto.findViewById(R.id.ssq).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(started(getphoto));
        idle(800);
        assertFalse(dialog.isShowing());
        assertEquals(GalleryActivity.class, started(getphoto));
        assertEquals(15, EditorState.toolMode);
    }

    @Test
    public void lockedBeautyWithoutAdKeepsItsLock() {
        Getphoto getphoto = home();

        getphoto.findViewById(R.id.beauty).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Watch Video Ad to unlock feature.",
                ((TextView) dialog.findViewById(R.id.textView)).getText().toString());
        // No rewarded ad was loaded, so "yes" only brings the "No Internet" toast and the lock
        // stays.
        dialog.findViewById(R.id.yes).performClick();
        idle(100);

        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, getphoto.findViewById(R.id.beautylock).getVisibility());
        assertNull(started(getphoto));
        assertFalse(EditorState.unlockedFeatures.contains(6));
    }

    @Test
    public void backShowsExitDialogAndStayKeepsTheApp() {
        Getphoto getphoto = home();

        getphoto.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Do you want to exit this app?",
                ((TextView) dialog.findViewById(R.id.textView)).getText().toString());

        // button1 keeps the app; the exit test in HomeRulesTest uses button, which ends it.
        dialog.findViewById(R.id.button1).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(getphoto.isFinishing());
    }

    @Test
    public void creationsPageListsSavedImageAndOpensIt() throws Exception {
        StorageDirs.outputDir.mkdirs();
        // An 8x8 JPEG in the output folder is the one creation the page should list.
        File saved = new File(StorageDirs.outputDir, "creation1.jpg");
        try (FileOutputStream out = new FileOutputStream(saved)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Getphoto getphoto = home();

        idle(5100);
        RecyclerView list = getphoto.thirdPager.findViewById(R.id.recycler_view);
        assertEquals(View.GONE, getphoto.thirdPager.findViewById(R.id.nocre).getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        // Measuring and laying out the list makes the RecyclerView create its child views; without
        // this, getChildAt(0) has nothing to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1000);
        list.getChildAt(0).performClick();

        Intent intent = shadowOf(getphoto).getNextStartedActivity();
        assertEquals(FullViewActivity.class, shadowOf(intent).getIntentClass());
        // The full-view screen gets the file list as a Serializable under "ImageDataFile" and the
        // tapped index under "Position".
        assertEquals(saved, ((ArrayList<?>) intent.getSerializableExtra("ImageDataFile")).get(0));
        assertEquals(0, intent.getIntExtra("Position", -1));
    }
}
