/*
 * Shows a two-column grid of bundled background images and, when one is picked, decodes it, hands
 * it to the shared editor state in Const and ColorsView, and closes the screen. onCreate wires
 * everything in order: window flags, ad preloading, intent extras, views, the item list built by
 * loadbgs, then the adapter and its click handler. Picks whose drawable id is a multiple of 12 on
 * a connected device first show a loading dialog for three seconds and, if an interstitial is
 * ready by then, show it and apply the background only when it closes. Native ads arrive
 * asynchronously into mNativeAds, the list handed to the grid adapter, while countDownTimer and
 * adDialog are shared with onDestroy.
 */
package com.PeldaTro.Love.photoframes;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class inneroffbgActivity extends AppCompatActivity {
    offMainBgadapter bgadapter;
    String[] FileNameStringsnm1 = {
            "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13"
    };
    /**
     * The twenty drawable ids that loadbgs turns into grid items; changing this array changes what
     * the grid shows.
     */
    int[] FileNameStrings8 = new int[]{
            R.drawable.walls71,
            R.drawable.walls72,
            R.drawable.walls73,
            R.drawable.walls74,
            R.drawable.walls75,
            R.drawable.walls76,
            R.drawable.walls77,
            R.drawable.walls78,
            R.drawable.walls79,
            R.drawable.walls80,
            R.drawable.walls91,
            R.drawable.walls92,
            R.drawable.walls93,
            R.drawable.walls94,
            R.drawable.walls95,
            R.drawable.walls96,
            R.drawable.walls97,
            R.drawable.walls98,
            R.drawable.walls99,
            R.drawable.walls100
    };
    public static int NUMBER_OF_ADS = 3;
    public static int NUMBER_OF_ADS1 = 5;
    public static int NUMBER_OF_ADS2 = 12;
    public static int nativadistrue;
    public static List nativeadss;
    int[] FileNameStrings1 = new int[]{
            R.drawable.walls71,
            R.drawable.walls72,
            R.drawable.walls73,
            R.drawable.walls74,
            R.drawable.walls75,
            R.drawable.walls76,
            R.drawable.walls77,
            R.drawable.walls78,
            R.drawable.walls79,
            R.drawable.walls80,
    };
    int[] FileNameStrings = new int[]{};
    AppUtility appUtility;
    String ADMOB_AD_UNIT_ID;
    String url = "https://photoapps.example/webservice/get_appimages.php";
    int mNoOfColumns;
    AlertDialog.Builder builder;
    private int mainonlineid;
    private String mainbgOFfCatname;
    private int mainBgId;
    private int mainstickerId;
    private TextView txtTitle;
    private RecyclerView m_Recycler1, m_Recycler2, online_Recycler1, online_Recycler2, online_Recycler;
    private Button morebgs;
    private LinearLayout imgBack;
    private FrameLayout adds1;
    private List<Movie> movies;
    private bgs_ofline_applovin bg_ofline;
    private newMovie menustckbg;
    private List<Object> movies04;
    private List<Object> movies05;
    /**
     * Kept so the anonymous click, dialog and timer callbacks can reach the activity as a Context.
     */
    final Context context = this;
    private List<Object> mRecyclerViewItems = new ArrayList<>();
    private List<Object> mRecyclerViewItems1 = new ArrayList<>();
    private List<Object> mRecyclerViewItems2 = new ArrayList<>();
    private int first = 0;
    private int second = 1;
    private int third = 1;
    private boolean moreimgs1click = false;
    private boolean moreimgs2click = false;
    private boolean moreimgsclick = false;
    /**
     * Set together with adDialog in the click handler, so whenever the timer is non-null a dialog
     * was also stored for onDestroy to dismiss.
     */
    private CountDownTimer countDownTimer;
    private Dialog adDialog;
    /**
     * Delay in milliseconds before the ad decision runs; with the 50 ms tick interval that is
     * about 60 empty ticks before onFinish.
     */
    private long timerMilliseconds1 = 3000;
    private String TAG;
    private String APP_KEY;
    private InterstitialAd mInterstitialAd;
    private AdLoader adLoader;
    Button moreimgs, moreimgs1, moreimgs2;
    String id = "";
    TextView textad;
    private String FALLBACK_USER_ID = "";
    private String placementId = "Interstitialvideo";
    private String reward = "rewardedVideo";
    // Holds native ads to be displayed.
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();

    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window format, the no-title feature and fullscreen flags are set before setContentView
        // because Android rejects requestWindowFeature once content has been set.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.my_bgphoto1);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // The interstitial starts loading now so it has the full time until a gated pick to become
        // ready; a later isLoaded check only succeeds if this request or a reload finished.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        loadNativeAds();
        movies04 = new ArrayList<>();
        movies05 = new ArrayList<>();
        // Missing extras fall back to 0 for the ints and null for the category name.
        mainonlineid = getIntent().getIntExtra("bgcatonineId", 0);
        mainbgOFfCatname = getIntent().getStringExtra("bgcatname");
        mainBgId = getIntent().getIntExtra("bgcatId", 0);
        mainstickerId = getIntent().getIntExtra("bgId", 0);
        morebgs = (Button) findViewById(R.id.morebgs);

        m_Recycler1 = (RecyclerView) findViewById(R.id.recycler_view);
        m_Recycler2 = (RecyclerView) findViewById(R.id.recycler_view1);
        online_Recycler1 = (RecyclerView) findViewById(R.id.recycler_view2);
        online_Recycler2 = (RecyclerView) findViewById(R.id.recycler_view3);
        // INVISIBLE keeps these lists' space in the layout, while m_Recycler2 below is set GONE
        // and takes no space.
        online_Recycler1.setVisibility(View.INVISIBLE);
        online_Recycler2.setVisibility(View.INVISIBLE);
        // Each RecyclerView needs its own layout manager instance, so two separate two-column
        // vertical managers are created.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        m_Recycler1.setLayoutManager(layoutManager);
        StaggeredGridLayoutManager layoutManager1 = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        m_Recycler2.setLayoutManager(layoutManager1);
        m_Recycler2.setVisibility(View.GONE);
        m_Recycler1.setVisibility(View.VISIBLE);
        // Must run before the next line, since initComponent is what assigns txtTitle.
        initComponent();
        txtTitle.setText(mainbgOFfCatname);
        // Width in dp divided by 100; for example a 1080 px wide screen at density 3.0 is 360 dp,
        // giving 3. The grids above use a fixed two columns instead.
        mNoOfColumns = Utility
                .calculateNoOfColumns(getApplicationContext());
        // The items must exist before the adapter is built on the next line, which receives
        // movies04 and the same mNativeAds list that the native-ad callback keeps appending to.
        loadbgs();
        bg_ofline = new bgs_ofline_applovin(context, movies04, mNativeAds);
        offlinebg_views();
        movies = new ArrayList<>();
    }

    /**
     * Requests native ads for the unit id in resources; each ad that loads is appended to
     * mNativeAds, and when the loader reports it is no longer loading the final count is logged.
     */
    private void loadNativeAds() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.native_id));
        adLoader = builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        {
                            // A native ad loaded successfully; keep it and log once the loader has finished.
                            Log.d("MainActivity00", "add10000000: " + mNativeAds.size());
                            // Runs on each successful ad, so the list grows one ad at a time after
                            // the grid may already be on screen.
                            mNativeAds.add(unifiedNativeAd);
                            if (!adLoader.isLoading()) {
                                Log.d("loaded", "loaded1111: " + mNativeAds.size());
                            }
                        }
                    }
                }).withAdListener(
                new AdListener() {
                    // Failures are ignored; mNativeAds simply keeps whatever ads did load,
                    // possibly none.
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // A native ad failed to load; nothing else is done.
                        if (!adLoader.isLoading()) {
                        }
                    }
                }).build();
        // Load the Native ads.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Creates the AppUtility helper, looks up the title and back views, and makes the back control
     * close the activity without applying anything.
     */
    void initComponent() {
        appUtility = new AppUtility(this);
        txtTitle = findViewById(R.id.txtTitle);
        imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Returns the live list rather than a copy, so callers that modify it change this activity's
     * state; the same holds for the two getters below.
     */
    public List<Object> getRecyclerViewItems() {
        return this.mRecyclerViewItems;
    }

    public List<Object> getRecyclerViewItems1() {
        return this.mRecyclerViewItems1;
    }

    public List<Object> getRecyclerViewItems2() {
        return this.mRecyclerViewItems2;
    }

    /**
     * Builds one newMovie per drawable id, using the loop index as its id, a fixed label, and the
     * same drawable id as both image and thumbnail; for example k = 0 yields id 0 with walls71.
     * The list is emptied first only when it already holds 30 or more items.
     */
    private void loadbgs() {
        if (movies04.size() >= 30) {
            movies04.clear();
        }
        for (int k = 0; k < FileNameStrings8.length; k++) {
            int imgs = FileNameStrings8[k];
            int imgthumbs = FileNameStrings8[k];
            Log.d("contdada " + k, "k:asasas " + imgs);
            menustckbg = new newMovie(k, "Backgrounds", imgs, imgthumbs);
            movies04.add(this.menustckbg);
        }
    }

    /** A pending ad delay ends with the screen, so it applies nothing from a closed one. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            adDialog.dismiss();
        }
    }

    /**
     * Resets Const.ownbackground to 0, shows the offline adapter in the first grid and attaches
     * the click handling.
     */
    public void offlinebg_views() {
        System.out.println("mainBgId" + mainBgId);
        Const.ownbackground = 0;
        m_Recycler1.setAdapter(bg_ofline);
        initEvent();
    }

    /**
     * Routes each grid tap to addBgItem, either at once or after the ad delay.
     */
    private void initEvent() {
        bg_ofline.setOnItemClickListener(new bgs_ofline_applovin.OnRecyclerViewItemClickListener() {
            public void onItemClick(View view, final int resId, int position) {
                // The test is on the drawable id value the adapter passes, not on the list
                // position, so which images are gated depends on the generated resource ids.
                if (resId % 12 == 0) {
                    // With no Wi-Fi or mobile network the background is applied at once, without
                    // the dialog or ad.
                    if (inneroffbgActivity.InternetConnection.checkConnection(context)) {
                        final Dialog dialog1 = new Dialog(context);
                        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog1.setContentView(R.layout.adsloading);
                        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog1.setCanceledOnTouchOutside(false);
                        // Stored in the field so onDestroy can dismiss it if the screen closes
                        // during the delay.
                        adDialog = dialog1;
                        // Cancels any earlier pending delay so only the most recent pick leads to
                        // an apply.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        countDownTimer = new CountDownTimer(timerMilliseconds1, 50) {
                            @Override
                            public void onTick(long millisUntilFinished) {

                            }

                            @Override
                            public void onFinish() {
                                // If the interstitial is ready it is shown and the apply waits for
                                // onAdClosed; otherwise the background is applied right away. Both
                                // paths cancel the dialog and start loading a fresh interstitial
                                // for the next gated pick.
                                if (mInterstitialAd.isLoaded()) {
                                    mInterstitialAd.show();
                                    // The listener is attached right after show, so of its
                                    // callbacks only onAdClosed affects the flow, by applying the
                                    // background.
                                    mInterstitialAd.setAdListener(new AdListener() {
                                        public void onAdLoaded() {
                                            // Code to be executed when an ad finishes loading.
                                            Log.i("Ads", "onAdLoaded");
                                        }

                                        public void onAdFailedToLoad(int errorCode) {
                                            // Code to be executed when an ad request fails.
                                            Log.i("Ads", "onAdFailedToLoad");
                                        }

                                        public void onAdOpened() {
                                            // Code to be executed when the ad is displayed.
                                            Log.i("Ads", "onAdOpened");
                                        }

                                        public void onAdLeftApplication() {
                                            // Code to be executed when the user has left the app.
                                            Log.i("Ads", "onAdLeftApplication");
                                        }

                                        public void onAdClosed() {
                                            // Code to be executed when the interstitial ad is closed.
                                            Log.i("Ads", "onAdClosed");
                                            addBgItem(resId);
                                            dialog1.cancel();
                                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                                        }
                                    });
                                } else {
                                    addBgItem(resId);
                                    dialog1.cancel();
                                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                                }
                            }
                        };
                        countDownTimer.start();
                        // dialog1 is cancelled once the background is applied.
                        dialog1.show();

                    } else {
                        addBgItem(resId);
                    }
                } else {
                    addBgItem(resId);

                }
            }
        });
    }

    /**
     * Clears the cache directory, then either closes at once when Const.frameval is 1 or decodes
     * the chosen drawable, stores it in Const.background_view, shows it in ColorsView.mBenzImage
     * and closes.
     */
    private void addBgItem(int resId) {
        deleteCache(inneroffbgActivity.this);
        if (Const.frameval == 1) {
            finish();
        } else {
            Const.background_view = BitmapFactory.decodeResource(getResources(), resId);
            float density = getResources().getDisplayMetrics().density;
            Matrix matrix = new Matrix();
            // An identity matrix over the full width and height yields a filtered bitmap of the
            // same size as the decoded one.
            Const.background_view = Bitmap.createBitmap(Const.background_view, 0, 0,
                    Const.background_view.getWidth(), Const.background_view.getHeight(), matrix,
                    true);
            // Sets the shared flags the editor reads after this screen closes: nav to 0, bglock to
            // 1 and colorclick to false.
            Const.nav = 0;
            Const.bglock = 1;
            ColorsView.mBenzImage.setImageBitmap(Const.background_view);
            ColorsView.colorclick = false;
            finish();
        }
    }

    /**
     * Any exception from the deletion is caught and dropped, so a failed cleanup never stops the
     * background from being applied.
     */
    public void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth-first: each child is removed before its parent, and the first child that fails
     * makes the whole call return false, leaving the remaining entries and the directory in place.
     * A null path, or one that is neither a directory nor a file, returns false; called from
     * deleteCache this also tries to remove the cache directory itself.
     */
    public boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String child : children) {
                boolean success = deleteDir(new File(dir, child));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir == null || !dir.isFile()) {
            return false;
        } else {
            return dir.delete();
        }
    }

    /**
     * Scales so the longer side equals maxSize and keeps the aspect ratio; for example 2000x1000
     * with maxSize 500 gives ratio 2.0, so 500x250, while 1000x2000 gives ratio 0.5, so 250x500. A
     * square image takes the else branch and becomes maxSize by maxSize.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int maxSize) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float bitmapRatio = ((float) width) / ((float) height);
        if (bitmapRatio > 1.0f) {
            width = maxSize;
            height = (int) (((float) width) / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (((float) height) * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(bm, width, height, true);
    }

    /**
     * Only requests finalization and garbage collection; the runtime decides whether and when any
     * memory is actually reclaimed.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    public static class InternetConnection {
        /**
         * Returns true only when there is an active network whose type is Wi-Fi or mobile; no
         * active network or any other type gives false.
         */
        public static boolean checkConnection(Context context) {
            final ConnectivityManager connMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo wifi = connMgr
                    .getActiveNetworkInfo();

            if (wifi != null) {
                if (wifi.getType() == ConnectivityManager.TYPE_WIFI) {
                    return true;
                } else if (wifi.getType() == ConnectivityManager.TYPE_MOBILE) {
                    return true;
                }
            }
            return false;

        }
    }

    public static class Utility {
        /**
         * Converts the screen width from pixels to dp, then allows one column per 100 dp,
         * truncating any remainder.
         */
        public static int calculateNoOfColumns(Context context) {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            int noOfColumns = (int) ((((float) displayMetrics.widthPixels) / displayMetrics.density) / 100.0f);
            return noOfColumns;
        }
    }


}
