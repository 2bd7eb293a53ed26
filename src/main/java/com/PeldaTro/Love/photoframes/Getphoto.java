/*
 * Runs the app's home screen. onCreate asks for media and camera access, sizes and loads a banner
 * ad, starts loading a rewarded ad and an interstitial ad, indexes device images by album bucket,
 * starts an update-info request, then fills the tab pagers and attaches a listener to each tool
 * card. The order inside onCreate matters: setContentView must come before every findViewById, and
 * each titles list must be filled before the loop that builds its adapter. The two loaded ads, the
 * cards, the pagers and a static instance reference are kept in public fields, many of them
 * static. Four list-backed adapters and a one-page images adapter feed the pagers, and back press
 * shows a confirm dialog that can end the whole process.
 */
package com.PeldaTro.Love.photoframes;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowMetrics;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import common.ScreenUtils;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdSize;
import app.StorageAccess;
import base.BaseActivity;
import gallery.ImageItem;
import home.UpdateInfoListener;
import common.EditorState;
import home.FirstTabsSetup;
import home.LandscapeBgFragment;
import home.LandscapeFrameFragment;
import home.PortraitBgFragment;
import home.PortraitFrameFragment;
import home.SecondTabsSetup;
import home.ThirdTabsSetup;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import manager.ServiceComponent;
import manager.ServiceManager;
import manager.ServiceManagerFactory;
import manager.ServiceModule;
import com.google.android.gms.ads.MobileAds;
import prefs.SharedPrefs;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import storage.StorageDirs;
import tasks.ListenerEntry;
import tasks.PendingTask;
import tasks.TaskExecutor;
import tasks.TaskExecutors;

public class Getphoto
        extends BaseActivity {
    /**
     * Holds the last interstitial ad that loaded, or null after a failed load. Each call to
     * loadInterstitialAd replaces the value when its callback fires.
     */
    public InterstitialAd interstitialAd;
    /**
     * Holds the last rewarded ad that loaded, or null after a failed load. It stays null until the
     * asynchronous load in loadRewardedAd succeeds.
     */
    public RewardedAd rewardedAd;

    /**
     * Set to the newest activity in onCreate. Because it is static, it keeps pointing at that
     * activity after it is destroyed, until another onCreate replaces it.
     */
    public static Getphoto instance;
    /**
     * Tool cards looked up in onCreate. They are static, so one set of values is shared by every
     * instance, and the latest onCreate overwrites it.
     */
    public static CardView dripCard, neonCard, bgChangeCard, motionCard
            ,profileCard, beautyCard ,pixelabCard
            ,blurCard, mirrorCard,squareBgCard,ssqCard,frameCard
            ,bodyCard,splashBgCard,splashPicCard;
    public static CardView adjustCard,overlayCard,paintCard,mosaicCard
                            ,sketchBgCard,splashSqCard,artCard,filterCard,wingsCard;

    /**
     * Bucket ids in the order they first appear in the media query. This list is only created when
     * the storage access check passes.
     */
    public ArrayList<String> bucketIds;
    /**
     * onDestroy cancels it when it is non-null.
     */
    public CountDownTimer adTimer;

    public final long delayMillis;
    /**
     * Images grouped by bucket id. Each list keeps the order of the query, which is path
     * descending.
     */
    public HashMap<String, ArrayList<ImageItem>> imagesByBucket;
    public LinearLayout overMenu;
    public AdView bannerAd;

    //This field is used to hold a container for the banner ad
    public RelativeLayout adContainer;

    /**
     * The list object is final, but onCreate adds two titles to it before the adapter loop reads
     * them.
     */
    public final ArrayList<String> firstTabTitles;
    public ViewPager firstPager;
    public CustomTabLayout firstTabs;

    public final ArrayList<String> secondTabTitles;
    public ViewPager secondPager;
    public CustomTabLayout secondTabs;

    public final ArrayList<String> thirdTabTitles;
    public ViewPager thirdPager;
    /**
     * Pairs with thirdTabs and shows the BottomTabsAdapter, while thirdPager shows the single-page
     * images adapter.
     */
    public ViewPager fourthPager;
    public CustomTabLayout thirdTabs;

    public final ArrayList<String> fourthTabTitles;
    /**
     * Pairs with fourthTabs and shows the OverlayTabsAdapter.
     */
    public ViewPager fifthPager;
    public CustomTabLayout fourthTabs;

    /**
     * Sent with both permission requests so that their result carries this code.
     */
    public final int permissionRequestCode;

    /**
     * Taken from the shared ServiceComponent in onCreate, then used to request update info.
     */
    public ServiceManager component;

    /**
     * Sets the final fields: a 700 ms delay, four empty title lists and request code 1003.
     */
    public Getphoto() {
        new ArrayList<>();
        delayMillis = 700L;
        firstTabTitles = new ArrayList<>();
        fourthTabTitles = new ArrayList<>();
        thirdTabTitles = new ArrayList<>();
        secondTabTitles = new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        permissionRequestCode = 1003;
    }

    /**
     * Single-page adapter showing the saved creations.
     */
    public final class ImagesPagerAdapter
            extends FragmentPagerAdapter {

        /**
         * Fixed at 1, so the pager shows exactly one Creations page.
         */
        public final int pageCount;

        @SuppressLint({"WrongConstant"})
        public ImagesPagerAdapter(FragmentManager tabLayoutManager) {
            super(tabLayoutManager);
            pageCount = 1;
        }

        @Override
        public final int getCount() {
            return pageCount;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return "Images";
        }

        /**
         * FragmentPagerAdapter calls this only when the page's fragment is not already held by the
         * manager, so a new Creations is made the first time the page is shown.
         */
        @Override
        public final Fragment getItem(int position) {
            return new Creations();
        }
    }

    /**
     * Starts an asynchronous load with the unit id from R.string.rewardin and returns at once. The
     * callback then either stores the ad or sets the field to null.
     */
    public final void loadRewardedAd() {
        // Before we load the ad, we first build a custom AdRequest.
        String string = getString(R.string.rewardin);
        AdRequest.Builder builder = new AdRequest.Builder();

        final AdRequest adRequest = new AdRequest(builder);

        //We will now use the AdRequest and the ad Id to load the ad.
        RewardedAd.load(Getphoto.this, string, adRequest, new RewardedAdLoadCallback() {
            @Override
            public final void onAdLoaded(RewardedAd ad) {
                Getphoto.this.rewardedAd = ad;
            }

            @Override
            public final void onAdFailedToLoad(LoadAdError adError) {
                Getphoto.this.rewardedAd = null;
            }
        });
    }

    /**
     * Works like loadRewardedAd but for an interstitial ad. Until the callback runs,
     * interstitialAd keeps whatever value it had before.
     */
    public final void loadInterstitialAd() {
        // The interstitial ad unit id
        String string = getString(R.string.inter_id);

        //Next, we build a custom AdRequest.
        AdRequest.Builder builder = new AdRequest.Builder();

        final AdRequest adRequest = new AdRequest(builder);

        //We will now use the AdRequest and the ad Id to load the ad.
        InterstitialAd.load(Getphoto.this, string, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public final void onAdLoaded(InterstitialAd ad) {
                Getphoto.this.interstitialAd = ad;
            }

            @Override
            public final void onAdFailedToLoad(LoadAdError adError) {
                Getphoto.this.interstitialAd = null;
            }
        });
    }

    @Override
    public final void onCreate(android.os.Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_getpic);

        // Starts as true and is ANDed with every check, so a single denied permission makes it
        // false.
        boolean allMedia = true;

        // From API 33 the broad storage permissions were split into READ_MEDIA_* permissions, so
        // both the check and the request use those there, and READ/WRITE_EXTERNAL_STORAGE below
        // API 33.
        if (Build.VERSION.SDK_INT >= 33) {

            allMedia &= (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES)
                    == PackageManager.PERMISSION_GRANTED)

                    && (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VIDEO)
                    == PackageManager.PERMISSION_GRANTED)

                    && (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO)
                    == PackageManager.PERMISSION_GRANTED)

                    && (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED);

        } else {

            allMedia &= (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED)

                    && (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED)

                    && (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED);
        }

        // The request is asynchronous and onCreate does not wait for it, so the media query below
        // runs with whatever access is already granted.
        if (!allMedia) {

            if (Build.VERSION.SDK_INT >= 33) {

                ActivityCompat.requestPermissions(
                        this,
                        new String[]{
                                Manifest.permission.READ_MEDIA_IMAGES,
                                Manifest.permission.READ_MEDIA_VIDEO,
                                Manifest.permission.READ_MEDIA_AUDIO,
                                Manifest.permission.CAMERA
                        },
                        permissionRequestCode
                );

            } else {

                ActivityCompat.requestPermissions(
                        this,
                        new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        },
                        permissionRequestCode
                );
            }
        }

        // Initialized with no completion listener, before any ad view is created or any ad is
        // loaded.
        MobileAds.initialize(this, null);

        instance = this;

        /**
         * Inline adaptive banner ad
         */

        // First, we assign our RelativeLayout to the placholder we created in the XML.
        adContainer = findViewById(R.id.bads);

        // Now, let's initialize the banner ad.
        bannerAd = new AdView(this);
        adContainer.addView(bannerAd);
        // Set the ad unit id.
        bannerAd.setAdUnitId(getString(R.string.banner_id));

        //Get the dimensions of the window (window metrics exist from API 30, the display size before)
        Rect bounds = new Rect();
        if (Build.VERSION.SDK_INT >= 30) {
            WindowMetrics windowMetrics = getWindowManager().getCurrentWindowMetrics();
            bounds = windowMetrics.getBounds();
        } else {
            getWindowManager().getDefaultDisplay().getRectSize(bounds);
        }
        // Before the first layout pass a view's width is 0, so in onCreate the window width is
        // normally what gets used.
        float adWidthPixels = adContainer.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = bounds.width();
        }

        //Using DisplayMetrics converts the width from pixels to DP
        float density = getResources().getDisplayMetrics().density;
        // Example: a 1080 px window at density 2.75 gives 392.7, which is cut to 392 dp.
        int adWidthDp = (int) (adWidthPixels/density);

        // Always replaced below, either by INVALID or by a computed size.
        AdSize adSize = AdSize.BANNER;

        // The screen height bounds the banner height.
        Context context = this.getApplicationContext();
        // Falls back to the activity when no application context is available.
        if (context == null) {
            context = this;
        }

        Resources resources = context.getResources();

        // Stays -1 only when resources, metrics or configuration are missing, and that case
        // selects AdSize.INVALID.
        int adHeight = -1;
        if (resources != null) {
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            Configuration configuration = resources.getConfiguration(); //Ensures it is not null

            if (displayMetrics != null && configuration != null) {
                // Example: a screen 2340 px tall at density 2.75 is 851 dp. 15% of that rounds to
                // 128, so the cap is min(90, 128) = 90.
                int deviceHeightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
                int maxAdHeight = Math.min(90, Math.round(deviceHeightDp * 0.15f)); // 15% cap, at most 90dp
                // Width bands pick the banner height. Above 655 dp the height follows the 728×90
                // ratio; from 633 to 655 it is 81; from 527 to 632 it follows the 468×60 ratio;
                // from 433 to 526 it is 68; at 432 or less it follows the 320×50 ratio.
                if (adWidthDp > 655) {
                    adHeight = Math.round(90 * (adWidthDp / 728f));
                } else if (adWidthDp > 632) {
                    adHeight = 81;
                } else if (adWidthDp > 526) {
                    adHeight = Math.round(60 * (adWidthDp / 468f));
                } else if (adWidthDp > 432) {
                    adHeight = 68;
                } else {
                    adHeight = Math.round(50 * (adWidthDp / 320f));
                }
                // Clamps the height to between 50 and the cap, and if the cap is below 50 the
                // floor of 50 wins. Example: 392 dp wide gives round(61.25) = 61, which lies
                // within 50..90, so the size is AdSize(392, 61). At 700 dp wide, round(86.5) = 87.
                adHeight = Math.max(Math.min(adHeight, maxAdHeight), 50);
            }
        }

        if (adHeight == -1) {
            adSize = AdSize.INVALID;
        } else {
            adSize = new AdSize(adWidthDp, adHeight);
        }
        adSize.inlineAdaptive = true;
        bannerAd.setAdSize(adSize);

        //Now, we build our adRequest and load the ad for the banner it has been initialized.
        AdRequest.Builder builder = new AdRequest.Builder();

        AdRequest adRequest = new AdRequest(builder);
        bannerAd.loadAd(adRequest);

        // Ensures prefs are initialized
        if (SharedPrefs.preferences == null) {
            // Only the first activity to get here creates it; later ones keep the existing static
            // instance.
            SharedPrefs.preferences = getSharedPreferences("shared_file", Context.MODE_PRIVATE);
        }

        // disableDeathOnFileUriExposure is not part of the public SDK, so it is found by name
        // through reflection. Any failure is printed and ignored, and startup goes on.
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                Class c = StrictMode.class;
                Method method = c.getMethod("disableDeathOnFileUriExposure");
                method.invoke(null);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        PreferenceManager.getDefaultSharedPreferences(this);

        // Load media for the gallery pager host
        if (Build.VERSION.SDK_INT < 23 || StorageAccess.check(this) == 0) {
            // Runs below API 23, where permissions are granted at install, or when
            // StorageAccess.check returns 0. Otherwise bucketIds and imagesByBucket stay null.
            bucketIds = new ArrayList<>();
            imagesByBucket = new HashMap<>();
            // Query Images only (external)
            Cursor cursor =
                    getContentResolver()
                            .query(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    new String[]{
                                            MediaStore.Images.Media.DATA,
                                            MediaStore.Images.Media._ID,
                                            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                                            MediaStore.Images.ImageColumns.BUCKET_ID,
                                            MediaStore.Images.ImageColumns.DATE_TAKEN,
                                            MediaStore.Images.Media.DATA
                                    },
                                    null,
                                    null,
                                    MediaStore.Images.Media.DATA + " DESC");
            // moveToFirst returns false for an empty result. In that case no buckets are added,
            // the collections stay empty, and the output folder check still runs.
            if (cursor.moveToFirst()) {
                int bucketNameColumn =
                        cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
                int bucketIdColumn =
                        cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID);
                cursor.getString(bucketIdColumn);

                do {
                    ImageItem imageItem = new ImageItem();
                    int idx = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    imageItem.path = cursor.getString(idx);
                    cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    // Paths ending in .gif are skipped. Example: rows /Pics/b.jpg and /Pics/a.jpg
                    // in bucket 7 arrive in that order and give bucketIds [7] and imagesByBucket
                    // {7: [b.jpg, a.jpg]}.
                    if (!imageItem.path.endsWith(".gif")) {
                        String bucketName = cursor.getString(bucketNameColumn);
                        String bucketId = cursor.getString(bucketIdColumn);
                        // contains is a linear scan, so each id is kept once, in the order it was
                        // first seen.
                        if (!bucketIds.contains(bucketId)) {
                            bucketIds.add(bucketId);
                        }
                        // A missing list is created here and stored by put. For an existing list,
                        // put stores the same reference again.
                        ArrayList<ImageItem> photos = imagesByBucket.get(bucketId);
                        if (photos == null) {
                            photos = new ArrayList<>();
                        }
                        imageItem.bucketName = bucketName;
                        photos.add(imageItem);
                        imagesByBucket.put(bucketId, photos);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();

            // Creates StorageDirs.outputDir, with any missing parent folders, when it does not
            // exist.
            File savedBitmapsFolder = StorageDirs.outputDir;
            if (!savedBitmapsFolder.exists()) {
                savedBitmapsFolder.mkdirs();
            }
        }

        // Both loads are asynchronous, so the ad fields can still be null when the user taps a
        // card right after startup.
        loadRewardedAd();
        loadInterstitialAd();

        ServiceComponent moduleComponent;
        // The class lock means the shared component is built once even if several threads arrive
        // here. The first caller's context and module argument 0 are what build it.
        synchronized (ServiceManagerFactory.class) {
            if (ServiceManagerFactory.instance == null) {
                Context appContext = getApplicationContext();
                if (appContext == null) {
                    appContext = this;
                }

                ServiceModule serviceModule =
                        new ServiceModule(0, appContext);
                ServiceManagerFactory.instance =
                        new ServiceComponent(serviceModule);
            }

            moduleComponent =
                    ServiceManagerFactory.instance;
        }

        component = (ServiceManager) moduleComponent.managerProvider.get();

        PendingTask infoTask = component.requestInfo();

        // The listener is paired with the main-thread executor and added to the task's listener
        // list, and then the task is asked to notify its listeners.
        UpdateInfoListener listener =
                new UpdateInfoListener(this);

        TaskExecutor mainExecutor = TaskExecutors.mainThread;

        ListenerEntry listenerEntry =
                new ListenerEntry(mainExecutor, listener);

        infoTask.listeners.add(listenerEntry);

        infoTask.notifyListeners();

        SharedPreferences prefs = getApplicationContext()
                .getSharedPreferences("AppLangPref", Context.MODE_PRIVATE);

        prefs.edit();

        String defaultLang = "en";
        // The key looked up is the literal string "en" with an empty default. A missing or empty
        // value falls back to "en".
        String language =
                prefs.getString(
                        defaultLang,
                        ""
                );
        if (language.equals("")) {
            language = "en";
        }

        Log.d("Support", "" + language);
        Locale locale = new Locale(language);
        Resources appResources = getResources();
        DisplayMetrics displayMetrics = appResources.getDisplayMetrics();
        Configuration configuration = appResources.getConfiguration();
        // updateConfiguration applies the locale to this activity's resources. Strings looked up
        // afterwards use it, but views already inflated by setContentView keep their text.
        configuration.locale = locale;

        appResources.updateConfiguration(configuration, displayMetrics);
        overMenu = (LinearLayout)findViewById(R.id.overmenu);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // A builder with nothing enabled replaces the whole VM policy, which turns off any VM
        // checks set earlier.
        StrictMode.VmPolicy.Builder policyBuilder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(policyBuilder.build());

        try
        {
            // Deletes the cache directory and everything in it. Any exception is swallowed so
            // startup continues.
            deleteRecursive(getCacheDir());
        } catch (Exception ex) { }
        // Then asks for finalization and garbage collection; the VM may or may not act on these
        // requests.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();

        // A nonzero toolMode value sends the user straight to GalleryActivity after the home
        // screen is set up.
        if (EditorState.toolMode != 0)
        {
            ScreenUtils.open(this, GalleryActivity.class);
        }

        profileCard = (CardView) findViewById(R.id.profile);
        beautyCard= (CardView)findViewById(R.id.beauty);
        neonCard= (CardView) findViewById(R.id.neon);
        dripCard= (CardView) findViewById(R.id.drip);
        pixelabCard= (CardView) findViewById(R.id.pixlab);
        squareBgCard= (CardView) findViewById(R.id.squarebg);
        bgChangeCard= (CardView) findViewById(R.id.bgchange);
        wingsCard= (CardView) findViewById(R.id.wings);
        artCard= (CardView) findViewById(R.id.art);
        splashBgCard= (CardView) findViewById(R.id.splashbg);
        motionCard= (CardView) findViewById(R.id.motion);
        ssqCard= (CardView) findViewById(R.id.ssq);
        frameCard= (CardView) findViewById(R.id.fram);
        bodyCard=(CardView)findViewById(R.id.body);
        adjustCard=(CardView) findViewById(R.id.adjust);
        filterCard=(CardView) findViewById(R.id.filter);
        overlayCard=(CardView) findViewById(R.id.overlay);
        paintCard=(CardView) findViewById(R.id.paint);
        mosaicCard=(CardView) findViewById(R.id.mosaic);
        sketchBgCard=(CardView) findViewById(R.id.sketchbg);
        splashSqCard=(CardView) findViewById(R.id.splashsq);
        splashPicCard=(CardView) findViewById(R.id.splashpic);
        mirrorCard=(CardView) findViewById(R.id.mirr);
        blurCard=(CardView) findViewById(R.id.blur1);
        // Hide the lock icons of the listed features
        for (Integer lockedId : EditorState.unlockedFeatures) {
            // Each listed id hides at most one lock view: 1 proflock, 6 beautylock, 12 filterlock,
            // 18 pixlock, 24 bgclock, 31 sbglock. Other ids do nothing, and a duplicate just hides
            // the same view again.
            if (lockedId.intValue() == 1) {
                findViewById(R.id.proflock).setVisibility(View.GONE);
            }
            if (lockedId.intValue() == 6) {
                findViewById(R.id.beautylock).setVisibility(View.GONE);
            }
            if (lockedId.intValue() == 12) {
                findViewById(R.id.filterlock).setVisibility(View.GONE);
            }
            if (lockedId.intValue() == 18) {
                findViewById(R.id.pixlock).setVisibility(View.GONE);
            }
            if (lockedId.intValue() == 24) {
                findViewById(R.id.bgclock).setVisibility(View.GONE);
            }
            if (lockedId.intValue() == 31) {
                findViewById(R.id.sbglock).setVisibility(View.GONE);
            }
        }

        firstTabs = (CustomTabLayout) findViewById(R.id.tabLayout);
        firstPager = (ViewPager) findViewById(R.id.pager);

        secondTabs = (CustomTabLayout) findViewById(R.id.tabLayout1);
        secondPager = (ViewPager) findViewById(R.id.pager1);

        // The names are offset: thirdPager gets the images adapter, fourthPager pairs with
        // thirdTabs, and fifthPager pairs with fourthTabs.
        thirdPager = (ViewPager) findViewById(R.id.pager3);
        thirdTabs = (CustomTabLayout) findViewById(R.id.ontabLayout);

        fourthPager = (ViewPager) findViewById(R.id.onpager);
        fourthTabs = (CustomTabLayout) findViewById(R.id.ontabLayout1);
        fifthPager = (ViewPager) findViewById(R.id.onpager1);

        // Initialize titles list
        firstTabTitles.add("                          ");
        firstTabTitles.add("                          ");

        secondTabTitles.add("                      ");
        secondTabTitles.add("                     ");

        thirdTabTitles.add("              ");
        thirdTabTitles.add("             ");

        fourthTabTitles.add("       ");
        fourthTabTitles.add("       ");

        TopTabsAdapter firstTabsAdapter = new TopTabsAdapter(getSupportFragmentManager());
        // Only index 0 adds a page, so the adapter ends up with one PortraitBgFragment and the
        // first title, and its fragments and titles lists keep the same length.
        for (int index = 0; index < firstTabTitles.size(); index++) {
            if (index == 0) {
                PortraitBgFragment portraitBgFragment = new PortraitBgFragment();

                String title = firstTabTitles.get(index);
                firstTabsAdapter.fragments.add(portraitBgFragment);
                firstTabsAdapter.titles.add(title);
            }
        }

        // The limit is first set to 2, then set again to the title count after the adapter is
        // attached; that count is also 2.
        firstPager.setOffscreenPageLimit(2);
        firstPager.setAdapter(firstTabsAdapter);

        if (firstTabTitles != null) {
            int size = firstTabTitles.size();
            this.firstPager.setOffscreenPageLimit(size);
        }

        CustomTabLayout firstTabsLayout = this.firstTabs;
        // Posting defers FirstTabsSetup until after onCreate returns, so it runs on the main
        // thread once the layout it belongs to is attached.
        firstTabsLayout.post(new FirstTabsSetup(this));

        /**
            Second Tabs
         */

        MiddleTabsAdapter secondTabsAdapter = new MiddleTabsAdapter(getSupportFragmentManager());
        // As in the first loop, only index 0 adds a page: one PortraitFrameFragment with the first
        // title.
        for (int index = 0; index < secondTabTitles.size(); index++) {
            if (index == 0 ) {
                PortraitFrameFragment portraitFrameFragment = new PortraitFrameFragment();

                String title = secondTabTitles.get(index);
                secondTabsAdapter.fragments.add(portraitFrameFragment);
                secondTabsAdapter.titles.add(title);
            }
        }

        secondPager.setOffscreenPageLimit(2);
        secondPager.setAdapter(secondTabsAdapter);

        if (secondTabTitles != null) {
            int size = secondTabTitles.size();
            this.secondPager.setOffscreenPageLimit(size);
        }

        CustomTabLayout secondTabsLayout = this.secondTabs;
        secondTabsLayout.post(new SecondTabsSetup(this));

        /**
            Third Tabs
         */

        // Gallery images (single tab)
        final ImagesPagerAdapter imagesPagerAdapter =
                new Getphoto.ImagesPagerAdapter(getSupportFragmentManager());
        // Shows the single Creations page from ImagesPagerAdapter.
        thirdPager.setAdapter(imagesPagerAdapter);

        BottomTabsAdapter thirdTabsAdapter = new BottomTabsAdapter(getSupportFragmentManager());
        // Only index 0 adds a page, a LandscapeBgFragment, and this adapter is attached to
        // fourthPager.
        for (int index = 0; index < thirdTabTitles.size(); index++) {
            if (index == 0) {
                LandscapeBgFragment landscapeBgFragment = new LandscapeBgFragment();

                String title = thirdTabTitles.get(index);
                thirdTabsAdapter.fragments.add(landscapeBgFragment);
                thirdTabsAdapter.titles.add(title);
            }
        }

        fourthPager.setOffscreenPageLimit(2);
        fourthPager.setAdapter(thirdTabsAdapter);

        if (thirdTabTitles != null) {
            int size = thirdTabTitles.size();
            this.fourthPager.setOffscreenPageLimit(size);
        }

        CustomTabLayout thirdTabsLayout = this.thirdTabs;
        // The same ThirdTabsSetup class is posted for both lower tab rows; they are told apart by
        // the second argument, 1 here and 2 for fourthTabs.
        thirdTabsLayout.post(new ThirdTabsSetup(this, 1));

        /**
            Fourth Tabs
         */

        OverlayTabsAdapter fourthTabsAdapter = new OverlayTabsAdapter(getSupportFragmentManager());
        // Only index 0 adds a page, a LandscapeFrameFragment, and this adapter is attached to
        // fifthPager.
        for (int index = 0; index < fourthTabTitles.size(); index++) {
            if (index == 0) {
                LandscapeFrameFragment landscapeFrameFragment = new LandscapeFrameFragment();

                String title = fourthTabTitles.get(index);
                fourthTabsAdapter.fragments.add(landscapeFrameFragment);
                fourthTabsAdapter.titles.add(title);
            }
        }

        fifthPager.setOffscreenPageLimit(2);
        fifthPager.setAdapter(fourthTabsAdapter);

        if (fourthTabTitles != null) {
            int size = fourthTabTitles.size();
            this.fifthPager.setOffscreenPageLimit(size);
        }

        CustomTabLayout fourthTabsLayout = this.fourthTabs;

        fourthTabsLayout.post(new ThirdTabsSetup(this, 2));

        // menu
        overMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The popup is anchored to overMenu and inflates the drawer menu. Its item
                // listener returns false for every item, so no selection is handled here.
                final Getphoto activity = Getphoto.this;
                PopupMenu popupMenu = new PopupMenu(activity, activity.overMenu);

                popupMenu.getMenuInflater().inflate(R.menu.activity_main_drawer,
                        popupMenu.getMenu());

                popupMenu.setOnMenuItemClickListener(
                        new PopupMenu.OnMenuItemClickListener() {

                            @Override
                            public boolean onMenuItemClick(
                                    MenuItem menuItem
                            ) {
                                return false;
                            }
                        });

                popupMenu.show();
            }
        });

        // Each card gets its own listener object built with this activity; what a tap does is
        // decided inside those classes.
        findViewById(R.id.editphoto).setOnClickListener(new AdGateClickListener2(this));

        mirrorCard.setOnClickListener(new MirrorClickListener(this));
        bodyCard.setOnClickListener(new BodyClickListener(this));
        adjustCard.setOnClickListener(new AdjustClickListener(this));
        filterCard.setOnClickListener(new UnlockFilterClickListener(this));
        overlayCard.setOnClickListener(new AdGateClickListenerTwo(this));
        paintCard.setOnClickListener(new AdGateClickListenerFour(this));
        mosaicCard.setOnClickListener(new AdGatedGalleryClickListener(this));
        sketchBgCard.setOnClickListener(new AdGateClickListener(this));
        splashSqCard.setOnClickListener(new AdGateClickListenerThree(this));
        blurCard.setOnClickListener(new AdGateClickListenerFive(this));
        splashPicCard.setOnClickListener(new AdGatedGalleryOpenListener(this));
        profileCard.setOnClickListener(new ProLockClickListener(this));
        neonCard.setOnClickListener(new AdGatedGalleryStartListener(this));
        dripCard.setOnClickListener(new AdGatedGalleryPickListener(this));
        pixelabCard.setOnClickListener(new PixLockClickListener(this));
        squareBgCard.setOnClickListener(new AdGatedGalleryViewListener(this));
        bgChangeCard.setOnClickListener(new LockClickListener(this));
        wingsCard.setOnClickListener(new SecondAdGateClickListener(this));
        artCard.setOnClickListener(new ThirdAdGateClickListener(this));
        splashBgCard.setOnClickListener(new SbRewardClickListener(this));
        motionCard.setOnClickListener(new FourthAdGateClickListener(this));
        ssqCard.setOnClickListener(new FifthAdGateClickListener(this));
        beautyCard.setOnClickListener(new BeautyClickListener(this));
        frameCard.setOnClickListener(new FrameClickListener(this));
    }

    /**
     * Works depth first: children are deleted before their directory, and the first child that
     * fails stops the walk and returns false, leaving any later children in place. Null and
     * nonexistent paths return false. Example: for cache/a/b.txt it deletes b.txt, then a, then
     * cache.
     */
    public final boolean deleteRecursive(File file) {
        if (file != null && file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                if (!deleteRecursive(new File(file, children[i]))) {
                    return false;
                }
            }
            return file.delete();
        }
        if (file != null && file.isFile()) {
            return file.delete();
        }
        return false;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 17326 together with RESULT_OK, which is -1, shows the toast. Every
        // result is passed to the superclass first.
        if (requestCode == 17326 && resultCode == -1) {
            Toast.makeText(this, "Update Success", Toast.LENGTH_LONG).show();
        }
    }

    /** A pending ad delay ends with the screen, so it opens no gallery from a closed one. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adTimer != null) {
            adTimer.cancel();
        }
    }

    @Override
    public final void onBackPressed() {
        // Shows a borderless confirm dialog instead of calling the superclass handler, so back
        // press alone never closes this screen.
        Dialog dialog =
                new Dialog(this);

        // The window feature must be requested before setContentView, or the window rejects it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // ColorDrawable(0) is fully transparent, so only the appclose layout's own background is
        // visible.
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(0)
        );

        dialog.setContentView(R.layout.appclose);

        TextView textView =
                (TextView) dialog.findViewById(R.id.textView);

        textView.setText("Do you want to exit this app?");

        // 17 is Gravity.CENTER, which centers the text both horizontally and vertically.
        textView.setGravity(
                17
        );

        // Cancelable, so pressing back again dismisses the dialog without exiting.
        dialog.setCancelable(true);

        // button exits the app; button1 only cancels the dialog, through CancelDialogListener.
        View button = (TextView) dialog.findViewById(R.id.button);
        View button1 =
                (TextView) dialog.findViewById(R.id.button1);

        button.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public final void onClick(View v) {
                        // Runs in order: finishes the task and removes it from recents, cancels
                        // the dialog, moves the task to the back, then kills this app's own
                        // process. System.exit(1) follows as one more way to end the process.
                        Activity activity = Getphoto.this;
                        activity.finishAndRemoveTask();
                        activity.finish();
                        Dialog dialog2 = dialog;
                        dialog2.cancel();
                        activity.moveTaskToBack(true);
                        android.os.Process.killProcess(
                                android.os.Process.myPid()
                        );
                        System.exit(1);
                        dialog2.cancel();
                    }
                }
        );

        button1.setOnClickListener(
                new CancelDialogListener(dialog));

        dialog.show();
    }

    /**
     * The adapter's page count is the size of fragments. The fragments and titles lists must grow
     * together, or getPageTitle() throws for a missing title.
     */
    public static final class BottomTabsAdapter
            extends FragmentPagerAdapter {

        /**
         * These are raw lists, so any object can be added to them. The casts in getPageTitle and
         * getItem throw at run time when an entry has the wrong type.
         */
        public final ArrayList fragments = new ArrayList<>();
        public final ArrayList titles = new ArrayList<>();

        public BottomTabsAdapter(FragmentManager tabLayoutManager) {
            super(tabLayoutManager);
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return (CharSequence) titles.get(position);
        }

        @Override
        public final Fragment getItem(int position) {
            return (Fragment) fragments.get(position);
        }
    }

    /**
     * Backs secondPager, and onCreate gives it one PortraitFrameFragment and one title. getCount
     * uses fragments.size(), so a title must be added along with every fragment.
     */
    public static final class MiddleTabsAdapter
            extends FragmentPagerAdapter {

        public final ArrayList fragments = new ArrayList<>();

        public final ArrayList titles = new ArrayList<>();

        public MiddleTabsAdapter(FragmentManager tabLayoutManager) {
            super(tabLayoutManager);
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return (CharSequence) titles.get(position);
        }

        @Override
        public final Fragment getItem(int position) {
            return (Fragment) fragments.get(position);
        }
    }

    /**
     * Backs fifthPager with the one LandscapeFrameFragment added in onCreate. The same pairing
     * rule for fragments and titles applies as in the other list adapters.
     */
    public static final class OverlayTabsAdapter
            extends FragmentPagerAdapter {

        public final ArrayList fragments = new ArrayList<>();

        public final ArrayList titles = new ArrayList<>();

        public OverlayTabsAdapter(FragmentManager tabLayoutManager) {
            super(tabLayoutManager);
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return (CharSequence) titles.get(position);
        }

        @Override
        public final Fragment getItem(int position) {
            return (Fragment) fragments.get(position);
        }
    }

    /**
     * Backs firstPager with one PortraitBgFragment. getItem and getPageTitle read the same
     * position from their two lists, so a position beyond either list throws.
     */
    public static final class TopTabsAdapter
            extends FragmentPagerAdapter {

        public final ArrayList fragments = new ArrayList<>();
        public final ArrayList titles = new ArrayList<>();

        public TopTabsAdapter(FragmentManager tabLayoutManager) {
            super(tabLayoutManager);
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return (CharSequence) titles.get(position);
        }

        @Override
        public final Fragment getItem(int position) {
            return (Fragment) fragments.get(position);
        }
    }
}
