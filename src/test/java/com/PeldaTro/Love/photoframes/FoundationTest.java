/*
 * Robolectric tests that drive the home screen and check how ads gate its cards. They cover an
 * app-open ad shown when the process comes to the foreground, and an interstitial or timed loading
 * dialog in front of the gallery. They also cover a rewarded ad that must pay out before a locked
 * card unlocks. Every test shares the static EditorState fields and the MobileAds test-fill
 * switch, so setUp zeroes that state and tearDown turns fill off. Screens come from HomeTest's
 * helpers: home() for the home activity, started() for the screen it launched, and idle() to let
 * delayed work run.
 */
package com.PeldaTro.Love.photoframes;

import static com.PeldaTro.Love.photoframes.HomeTest.home;
import static com.PeldaTro.Love.photoframes.HomeTest.idle;
import static com.PeldaTro.Love.photoframes.HomeTest.started;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import common.EditorState;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

@RunWith(RobolectricTestRunner.class)
public class FoundationTest {

    @Before
    public void setUp() {
        // Static fields outlive a single test in the same process, so the mode, click count and
        // unlocks are reset before each one.
        EditorState.toolMode = 0;
        EditorState.galleryClickCount = 0;
        EditorState.unlockedFeatures.clear();
        Application app = RuntimeEnvironment.getApplication();
        // Media and camera permissions are granted up front so every screen here runs as if the
        // user had allowed them.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_MEDIA_AUDIO,
                android.Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        // With fill off, a later test gets no ad unless it switches fill on itself, which the
        // no-ad tests below rely on.
        MobileAds.setTestFill(false);
    }

    @Test
    public void appStartsWithAppEditorAndShowsAppOpenAdOnForeground() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates the application class that the manifest names, so this checks that
        // AppEditor is that class.
        assertTrue(app instanceof AppEditor);
        AppEditor editor = (AppEditor) app;
        assertNull(editor.appOpenAd);
        MobileAds.setTestFill(true);
        // With fill on, one load leaves an ad in appOpenAd, where there was none before.
        editor.loadAd();
        InterstitialAd first = editor.appOpenAd;
        assertNotNull(first);

        // The host starts the process-lifecycle provider that the manifest declares.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // The provider is set up before home() so the process lifecycle is already observing when
        // the activity starts.
        home();

        // The process came to the foreground: the loaded ad was shown and a new one loaded.
        assertNotNull(first.callback);
        // A different ad in appOpenAd means a replacement was requested after the first was shown,
        // and isShowingAd is false again afterwards.
        assertNotSame(first, editor.appOpenAd);
        assertFalse(editor.isShowingAd);
    }

    @Test
    public void gatedCardWithoutAdOpensGalleryAfterLoadingDialog() {
        Getphoto getphoto = home();
        assertNull(getphoto.interstitialAd);

        // First tap: straight to the gallery.
        getphoto.findViewById(R.id.sketchbg).performClick();
        assertEquals(GalleryActivity.class, started(getphoto));
        // Starting from a click count of zero, the sketch card opens the gallery at once and sets
        // tool mode 29.
        assertEquals(29, EditorState.toolMode);

        // Second tap: the loading dialog, then the gallery once the delay has passed.
        getphoto.findViewById(R.id.sketchbg).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Nothing is started while the dialog is up; only after 800 ms of idling does it close and
        // the gallery open.
        assertNull(started(getphoto));
        idle(800);
        assertFalse(dialog.isShowing());
        assertEquals(GalleryActivity.class, started(getphoto));
    }

    @Test
    public void gatedCardWithLoadedAdOpensGalleryWhenAdIsDismissed() {
        Getphoto getphoto = home();
        MobileAds.setTestFill(true);
        getphoto.loadInterstitialAd();
        InterstitialAd ad = getphoto.interstitialAd;
        // Setting the click count to 1 makes this tap a repeat tap, so it goes through the ad
        // gate.
        EditorState.galleryClickCount = 1;

        getphoto.findViewById(R.id.overlay).performClick();
        idle(800);

        // The shown ad carries the gate's callback; once it is dismissed the gallery opens in tool
        // mode 22 and a fresh interstitial replaces the used one.
        assertTrue(ad.callback instanceof AdGateAdCallbackTwo);
        assertEquals(GalleryActivity.class, started(getphoto));
        assertEquals(22, EditorState.toolMode);
        assertNotSame(ad, getphoto.interstitialAd);
    }

    @Test
    public void lockedFilterWithoutAdStaysLocked() {
        Getphoto getphoto = home();
        assertNull(getphoto.rewardedAd);

        getphoto.findViewById(R.id.filter).performClick();
        // Yes in the latest dialog confirms the request to watch a rewarded ad.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        idle(100);

        // With no rewarded ad loaded, confirming ends in a toast and the filter stays locked.
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, getphoto.findViewById(R.id.filterlock).getVisibility());
        assertNull(started(getphoto));
        assertFalse(EditorState.unlockedFeatures.contains(12));
    }

    @Test
    public void lockedFilterUnlocksAfterRewardAndOpensGallery() {
        Getphoto getphoto = home();
        MobileAds.setTestFill(true);
        getphoto.loadRewardedAd();

        getphoto.findViewById(R.id.filter).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        // Nothing is unlocked before the ad has granted its reward.
        assertFalse(EditorState.unlockedFeatures.contains(12));
        idle(100);

        // After idling the reward has been granted: feature 12 is recorded, the lock hides and the
        // gallery opens in tool mode 21.
        assertTrue(EditorState.unlockedFeatures.contains(12));
        assertEquals(View.GONE, getphoto.findViewById(R.id.filterlock).getVisibility());
        assertEquals(GalleryActivity.class, started(getphoto));
        assertEquals(21, EditorState.toolMode);
    }

    @Test
    public void bgChangeUnlockStaysWhenHomeIsCreatedAgain() {
        Getphoto getphoto = home();
        MobileAds.setTestFill(true);
        getphoto.loadRewardedAd();

        getphoto.findViewById(R.id.bgchange).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        idle(100);
        assertEquals(View.GONE, getphoto.findViewById(R.id.bgclock).getVisibility());
        assertEquals(GalleryActivity.class, started(getphoto));

        // setUp does not run again here, so the unlocks carry over to the second home screen,
        // which hides only the background lock and keeps the filter lock.
        EditorState.toolMode = 0;
        Getphoto again = home();
        assertEquals(View.GONE, again.findViewById(R.id.bgclock).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.filterlock).getVisibility());
    }
}
