/*
 * Checks the home screen's rules end to end under a simulated Android runtime. It covers the tool
 * id each card writes into EditorState and whether a tap opens the gallery at once, after a
 * loading delay, after an interstitial ad, or only after a rewarded unlock. It also tests the
 * frame pickers, start-up scanning, overflow menu, banner, update result and exit button. It
 * reuses HomeTest's home, idle and started helpers, so every check starts from a screen whose
 * start-up intents were already drained. Because statics outlive a test, setUp clears the editor
 * state and the erase bitmap, and tearDown turns the ad test fill off.
 */
package com.PeldaTro.Love.photoframes;

import static com.PeldaTro.Love.photoframes.HomeTest.home;
import static com.PeldaTro.Love.photoframes.HomeTest.idle;
import static com.PeldaTro.Love.photoframes.HomeTest.started;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.security.Permission;
import java.util.Arrays;
import java.util.Locale;

import common.EditorState;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import storage.StorageDirs;

/** The home screen's rules: every card's kind, the pickers, the start-up work, menu, exit and update. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        EditorState.toolMode = 0;
        EditorState.galleryClickCount = 0;
        EditorState.unlockedFeatures.clear();
        Const.erasebmp = null;
    }

    @After
    public void tearDown() {
        // The ad test fill is static, so leaving it on would let ads load in later tests.
        MobileAds.setTestFill(false);
    }

    /** Taps a card and checks the tool id it wrote and whether the gallery opened at once. */
    private static void tap(Getphoto getphoto, int card, int tool, boolean straight) {
        EditorState.toolMode = -1;
        getphoto.findViewById(card).performClick();
        assertEquals(tool, EditorState.toolMode);
        assertEquals(straight ? GalleryActivity.class : null, started(getphoto));
    }

    @Test
    public void everyCardSetsItsToolAndReachesGalleryItsWay() {
        Getphoto getphoto = home();
        // Each row is a card id and its tool id. Plain cards open the gallery on every tap,
        // whatever the click counter holds.
        int[][] plain = {{R.id.mirr, 1}, {R.id.body, 19}, {R.id.adjust, 20}, {R.id.fram, 17}};
        for (int[] card : plain) {
            tap(getphoto, card[0], card[1], true);
        }

        // Gated cards follow a cadence on galleryClickCount. Tap 1 opens the gallery straight. Tap
        // 2 shows a loading dialog and opens the gallery after 800 ms. Tap 3 is straight again.
        // Tap 4 goes through an interstitial.
        int[][] gated = {{R.id.editphoto, 0}, {R.id.overlay, 22}, {R.id.paint, 23}, {R.id.mosaic, 24},
                {R.id.sketchbg, 29}, {R.id.splashsq, 30}, {R.id.blur1, 2}, {R.id.splashpic, 3}, {R.id.neon, 6},
                {R.id.drip, 7}, {R.id.squarebg, 9}, {R.id.wings, 11}, {R.id.art, 12}, {R.id.motion, 14},
                {R.id.ssq, 15}};
        for (int[] card : gated) {
            // The counter is reset per card so that each card's first tap is tap 1 of the cadence.
            EditorState.galleryClickCount = 0;
            tap(getphoto, card[0], card[1], true);
            // Tap 2: loading dialog, no ad, so the gallery after the delay.
            tap(getphoto, card[0], card[1], false);
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            idle(800);
            assertFalse(loading.isShowing());
            assertEquals(GalleryActivity.class, started(getphoto));
            tap(getphoto, card[0], card[1], true);
            // Tap 4 with an ad loaded: the gallery opens when the ad is dismissed, and a new ad loads.
            MobileAds.setTestFill(true);
            // With the test fill on, the loaded ad is stored in interstitialAd, so tap 4 shows it
            // instead of opening the gallery straight.
            getphoto.loadInterstitialAd();
            InterstitialAd ad = getphoto.interstitialAd;
            tap(getphoto, card[0], card[1], false);
            idle(800);
            assertEquals(GalleryActivity.class, started(getphoto));
            // A set callback shows the dismiss handler was installed. assertNotSame shows a fresh
            // ad replaced the one that was shown.
            assertTrue(ad.callback != null);
            assertNotSame(ad, getphoto.interstitialAd);
            // Tap 4 again with that ad: its show fails, yet the gallery opens and a new ad loads.
            EditorState.galleryClickCount = 3;
            getphoto.interstitialAd = ad;
            tap(getphoto, card[0], card[1], false);
            idle(800);
            assertEquals(GalleryActivity.class, started(getphoto));
            assertNotSame(ad, getphoto.interstitialAd);
            MobileAds.setTestFill(false);
            // Clearing the ad means the next card's tap 2 finds no ad and takes the plain
            // loading-dialog path.
            getphoto.interstitialAd = null;
        }
        // One counter for every gate: a tap on one card counts for the next card's cadence.
        EditorState.galleryClickCount = 0;
        tap(getphoto, R.id.overlay, 22, true);
        tap(getphoto, R.id.wings, 11, false);
        idle(800);
        assertEquals(GalleryActivity.class, started(getphoto));

        // Each row holds a card id, the tool id it writes once unlocked, its lock badge id, and
        // the key added to unlockedFeatures on reward.
        int[][] locked = {{R.id.filter, 21, R.id.filterlock, 12}, {R.id.profile, 4, R.id.proflock, 1},
                {R.id.pixlab, 8, R.id.pixlock, 18}, {R.id.bgchange, 10, R.id.bgclock, 24},
                {R.id.splashbg, 13, R.id.sbglock, 31}, {R.id.beauty, 16, R.id.beautylock, 6}};
        for (int[] card : locked) {
            View badge = getphoto.findViewById(card[2]);
            assertEquals(View.VISIBLE, badge.getVisibility());
            // Closing the reward dialog keeps the lock, writes no tool id and opens nothing.
            tap(getphoto, card[0], -1, false);
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.close).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(View.VISIBLE, badge.getVisibility());
            // Watching the ad grants this card's key, hides its badge and opens the gallery.
            MobileAds.setTestFill(true);
            // Loading a rewarded ad with fill on lets "yes" play it. The grant, badge change and
            // gallery open are then checked after 100 ms of looper time.
            getphoto.loadRewardedAd();
            tap(getphoto, card[0], -1, false);
            ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
            idle(100);
            assertTrue(EditorState.unlockedFeatures.contains(card[3]));
            assertEquals(View.GONE, badge.getVisibility());
            assertEquals(GalleryActivity.class, started(getphoto));
            assertEquals(card[1], EditorState.toolMode);
            MobileAds.setTestFill(false);
            // Unlocked: straight to the gallery.
            tap(getphoto, card[0], card[1], true);
        }
        // A new home screen reads unlockedFeatures when it is created, so all six badges must
        // start hidden.
        EditorState.toolMode = 0;
        Getphoto again = home();
        for (int[] card : locked) {
            assertEquals(View.GONE, again.findViewById(card[2]).getVisibility());
        }
    }

    @Test
    public void lockedCardsLeftWithoutRewardOpenNoGalleryLaterAndShareFilterFollowsUnlock() {
        // The share screen's locked filter card closed, a home card closed, the filter with no ad.
        PhotoShareActivity share = Robolectric.buildActivity(PhotoShareActivity.class).setup().get();
        share.findViewById(R.id.filter).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        Getphoto getphoto = home();
        getphoto.findViewById(R.id.profile).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        getphoto.findViewById(R.id.filter).performClick();
        // "yes" with no rewarded ad loaded only shows the "No Internet" toast and grants nothing.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        // A home screen created again does not open the gallery on a still-locked tool.
        Getphoto again = Robolectric.buildActivity(Getphoto.class).setup().get();
        for (Intent next; (next = shadowOf(again).getNextStartedActivity()) != null; ) {
            assertFalse(next.filterEquals(new Intent(again, GalleryActivity.class)));
        }

        // Once 12 is unlocked, a new share screen shows no lock and its card goes home to the filter.
        EditorState.unlockedFeatures.add(12);
        share = Robolectric.buildActivity(PhotoShareActivity.class).setup().get();
        assertEquals(View.GONE, share.findViewById(R.id.filterlock).getVisibility());
        share.findViewById(R.id.filter).performClick();
        assertEquals(21, EditorState.toolMode);
        assertEquals(Getphoto.class, started(share));
    }

    @Test
    public void framePickersAndLandscapeBackgroundsOpenTheirScreens() {
        Getphoto getphoto = home();
        Const.erasebmp = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // Each pair is a pager and the screen expected when the grid item at adapter position 1
        // inside that pager is tapped.
        Object[][] pickers = {{getphoto.secondPager, ColorsView1.class}, {getphoto.fourthPager, landView.class},
                {getphoto.fifthPager, landframes.class}};
        for (Object[] picker : pickers) {
            RecyclerView grid = ((ViewPager) picker[0]).findViewById(R.id.onrecycler_view1);
            // background_view is cleared before each tap so the non-null check proves this tap set
            // it.
            Const.background_view = null;
            grid.findViewHolderForAdapterPosition(1).itemView.performClick();
            idle(3000);
            assertEquals(picker[1], started(getphoto));
            assertTrue(Const.background_view != null);
        }
        // The tab strips were tied to their pagers once laid out.
        assertEquals(1, getphoto.secondTabs.tabStrip.getChildCount());
        assertEquals(1, getphoto.thirdTabs.tabStrip.getChildCount());
    }

    @Test
    public void homeLeftDuringAnAdDelayOpensNothing() {
        ActivityController<Getphoto> controller = Robolectric.buildActivity(Getphoto.class).setup();
        idle(0);
        Getphoto getphoto = controller.get();
        // A gated card and a gated background of each picker, then the home screen goes.
        EditorState.galleryClickCount = 1;
        getphoto.findViewById(R.id.overlay).performClick();
        for (Fragment page : getphoto.getSupportFragmentManager().getFragments()) {
            if (page instanceof Tab1 || page instanceof Tab2) {
                // The loop stops at the first wallpaper entry divisible by 12. The test uses that
                // entry as the gated background.
                int[] walls = page instanceof Tab1 ? ((Tab1) page).FileNameStrings : ((Tab2) page).FileNameStrings;
                int gated = 0;
                while (walls[gated] % 12 != 0) {
                    gated++;
                }
                RecyclerView grid = page.getView().findViewById(R.id.onrecycler_view1);
                // Scrolling and then idling makes the grid bind a view holder at that position;
                // otherwise findViewHolderForAdapterPosition can return null.
                grid.scrollToPosition(gated);
                idle(0);
                grid.findViewHolderForAdapterPosition(gated).itemView.performClick();
                assertTrue(ShadowDialog.getLatestDialog().isShowing());
            }
        }
        // Intents started before destruction are drained, so the final started() check sees only
        // what the delayed callbacks start.
        while (shadowOf(getphoto).getNextStartedActivity() != null) {
        }
        // The screen is destroyed before the delays end. After 3000 ms, the dialog must be closed
        // and no screen started.
        controller.pause().stop().destroy();
        idle(3000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(started(getphoto));
    }

    @Test
    public void creationsPageShowsNocreWithoutSavedImages() throws Exception {
        StorageDirs.outputDir.mkdirs();
        for (File old : StorageDirs.outputDir.listFiles()) {
            old.delete();
        }
        // A non-image file in an otherwise empty output folder must not be listed as a creation.
        new File(StorageDirs.outputDir, "notes.txt").createNewFile();
        Getphoto getphoto = home();

        // 5100 ms of looper time passes before the creations page is read.
        idle(5100);
        assertEquals(View.VISIBLE, getphoto.thirdPager.findViewById(R.id.nocre).getVisibility());
        assertEquals(0, ((RecyclerView) getphoto.thirdPager.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void firstStartAsksPermissionsAndSkipsScanUntilGranted() {
        // This test grants no permissions, so the first start requests them with code 1003 and
        // never fills bucketIds.
        Getphoto getphoto = Robolectric.buildActivity(Getphoto.class).setup().get();
        assertEquals(1003, shadowOf(getphoto).getLastRequestedPermission().requestCode);
        assertEquals(Arrays.asList(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.CAMERA),
                Arrays.asList(shadowOf(getphoto).getLastRequestedPermission().requestedPermissions));
        assertNull(getphoto.bucketIds);
    }

    @Test
    public void grantedStartScansBucketsMakesOutputFolderAppliesLanguageAndEmptiesCache() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.CAMERA);
        // Four rows, each with a bucket id equal to its folder name's length: DCIM gets 4 and
        // Pictures 8. Dropping b.gif leaves 2 folders, with a.jpg and e.jpg in DCIM.
        for (String[] photo : new String[][]{{"a.jpg", "DCIM"}, {"b.gif", "DCIM"}, {"e.jpg", "DCIM"}, {"c.png", "Pictures"}}) {
            ContentValues row = new ContentValues();
            row.put(MediaStore.Images.Media.DISPLAY_NAME, photo[0]);
            row.put(MediaStore.Images.Media.MIME_TYPE, photo[0].endsWith(".gif") ? "image/gif" : "image/jpeg");
            row.put(MediaStore.Images.Media.RELATIVE_PATH, photo[1]);
            row.put(MediaStore.Images.Media.BUCKET_ID, photo[1].length());
            row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, photo[1]);
            app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        }
        File[] old = StorageDirs.outputDir.listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        // Removing the output folder makes its creation at start-up observable.
        StorageDirs.outputDir.delete();
        // A nested file in the cache proves the cache is emptied at start-up.
        File cached = new File(app.getCacheDir(), "dir/old.tmp");
        cached.getParentFile().mkdirs();
        cached.createNewFile();
        // The stored value "fr" under key "en" must become the screen's locale. The preference is
        // cleared at the end so later tests keep the default.
        app.getSharedPreferences("AppLangPref", Context.MODE_PRIVATE).edit().putString("en", "fr").commit();

        Getphoto getphoto = home();

        // GIFs are skipped; folders keep their first-seen order, each with its own pictures.
        assertEquals(2, getphoto.bucketIds.size());
        assertEquals("Pictures", getphoto.imagesByBucket.get(getphoto.bucketIds.get(0)).get(0).bucketName);
        java.util.ArrayList<gallery.ImageItem> dcim = getphoto.imagesByBucket.get(getphoto.bucketIds.get(1));
        assertEquals(2, dcim.size());
        assertTrue(dcim.get(0).path.endsWith(".jpg") && dcim.get(1).path.endsWith(".jpg"));
        assertTrue(StorageDirs.outputDir.isDirectory());
        assertFalse(cached.exists());
        assertEquals(new Locale("fr"), getphoto.getResources().getConfiguration().locale);
        app.getSharedPreferences("AppLangPref", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @Test
    public void overflowMenuBannerAndUpdateCheck() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.CAMERA);
        Getphoto getphoto = home();

        getphoto.findViewById(R.id.overmenu).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());

        // The banner sits in its container with its unit id and a size, and stays empty.
        AdView banner = (AdView) getphoto.adContainer.getChildAt(0);
        assertEquals(getphoto.getString(R.string.banner_id), banner.adUnitId);
        assertTrue(banner.adSize != null);
        assertEquals(0, banner.getChildCount());

        // No update available: no update flow was started; its result code alone brings the toast.
        assertNull(shadowOf(getphoto).getNextStartedActivityForResult());
        // Request code 17326 with RESULT_CANCELED shows no toast; only RESULT_OK shows "Update
        // Success".
        getphoto.onActivityResult(17326, Activity.RESULT_CANCELED, null);
        assertNull(ShadowToast.getLatestToast());
        getphoto.onActivityResult(17326, Activity.RESULT_OK, null);
        assertEquals("Update Success", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitButtonOfBackDialogEndsTheApp() {
        Getphoto getphoto = home();
        getphoto.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();

        SecurityManager previous = System.getSecurityManager();
        // The replacement manager turns System.exit into a SecurityException whose message carries
        // the status, so the test JVM keeps running. The empty checkPermission allows everything
        // else, including the restore in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            dialog.findViewById(R.id.button).performClick();
            // Reached only if the click returns without trying to exit.
            throw new AssertionError("the app did not exit");
        } catch (SecurityException expected) {
            assertEquals("exit 1", expected.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // Because exit threw, these checks see only what the button did before calling
        // System.exit: finishing, dismissing the dialog and killing the process.
        assertTrue(getphoto.isFinishing());
        assertFalse(dialog.isShowing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
