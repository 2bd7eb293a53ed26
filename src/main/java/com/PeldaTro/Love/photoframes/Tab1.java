/*
 * Shows twenty bundled backgrounds in a two-column staggered grid and, when one is tapped, decodes
 * it into static fields on Const and opens the next editing screen. onViewCreated fills
 * mRecyclerViewItems, wraps it and mNativeAds in a bgs_ofline_applovin adapter, clears the cache
 * directory, attaches the adapter and its click listener, then starts loading an interstitial and
 * native ads. Tapping an item whose resource id divides by 12 while online waits three seconds
 * behind a loading dialog and may show the interstitial first. Any other tap applies the
 * background at once.
 */
package com.PeldaTro.Love.photoframes;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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

public class Tab1 extends Fragment {
    private RecyclerView m_Recycler5;
    /**
     * Items handed to the adapter; loadImages appends one entry per drawable in FileNameStrings,
     * in array order.
     */
    private List<Object> mRecyclerViewItems = new ArrayList<>();
    private newMovie menustckbg;
    private String TAG;

    /**
     * Drawable ids in display order; index i becomes item i, and the length of 20 is what
     * loadImages compares against before clearing.
     */
    int[] FileNameStrings = new int[]{R.drawable.walls71,R.drawable.walls72,R.drawable.walls73,R.drawable.walls74,R.drawable.walls75,R.drawable.walls76,R.drawable.walls77,R.drawable.walls78,R.drawable.walls79,R.drawable.walls80,R.drawable.walls91,R.drawable.walls92,R.drawable.walls93,R.drawable.walls94,R.drawable.walls95,R.drawable.walls96,R.drawable.walls97,R.drawable.walls98,R.drawable.walls99,R.drawable.walls100
    };

    private bgs_ofline_applovin bg_ofline;
    private AdLoader adLoader;
    private InterstitialAd mInterstitialAd;
    /**
     * Native ads arrive here asynchronously from loadNativeAds; this same list object is passed to
     * the adapter, so ads delivered after it is built land in that list.
     */
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();
    /**
     * Delay of 3000 ms between a qualifying tap and the attempt to show the interstitial.
     */
    private long timerMilliseconds1 = (long) 3000;
    /**
     * Holds at most one pending delay: a new qualifying tap cancels the previous one before
     * replacing it.
     */
    private CountDownTimer countDownTimer;
    /**
     * The most recent loading dialog, kept so onDestroyView can dismiss it along with the timer.
     */
    private Dialog adDialog;

    /**
     * Only inflates the layout; all wiring happens in onViewCreated, which receives this view.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab1, container, false);
    }

    /** A pending ad delay ends with the view, so it opens nothing from a screen that is gone. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // adDialog is assigned in the same click branch that creates countDownTimer, so a non-null
        // timer means a dialog was stored too.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            adDialog.dismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        m_Recycler5 = (RecyclerView) view.findViewById(R.id.onrecycler_view1);
        StaggeredGridLayoutManager llm1 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        m_Recycler5.setLayoutManager(llm1);

        // Items are loaded before the adapter is built, so it receives a list already holding all
        // twenty entries.
        loadImages();


        // The adapter must exist before offlinebg_gallery, which attaches it and registers the
        // click listener on it.
        bg_ofline = new bgs_ofline_applovin(getActivity(), this.mRecyclerViewItems, this.mNativeAds);
        offlinebg_gallery();

        // Loading starts now so the interstitial has a chance to be ready when a qualifying tap's
        // three-second delay ends.
        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        loadNativeAds();

    }

    /**
     * Requests native ads for the unit id in R.string.native_id and appends each one delivered to
     * mNativeAds; nothing here refreshes the adapter when they arrive.
     */
    private void loadNativeAds() {
        String admob_ads = getString(R.string.native_id);

        AdLoader.Builder builder = new AdLoader.Builder(getContext(), admob_ads);
        adLoader = builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        Log.d("MainActivity00", "add10000000: " + mNativeAds.size());
                        mNativeAds.add(unifiedNativeAd);
                        if (!adLoader.isLoading()) {
                            Log.d("loaded", "loaded1111: "  + mNativeAds.size());
                        }
                    }
                }).withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        adLoader.isLoading();
                    }
                }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void loadImages() {

        // A list already full from an earlier view is cleared, so the backgrounds are listed once.
        if (mRecyclerViewItems.size() >= FileNameStrings.length) {
            mRecyclerViewItems.clear();
        }
        // Worked case: on a second onViewCreated the list already holds 20 entries, 20 >= 20
        // clears it, and this loop refills it to exactly 20.
        for(int i=0;i<FileNameStrings.length;i++){
            int k=FileNameStrings[i];
            // k and m carry the same drawable id, so both image arguments of each item name the
            // same picture, and i is passed as the item's index.
            int m=FileNameStrings[i];

            Log.d("contdada " + i, "k:asasas " + k);
             menustckbg = new newMovie(i, "Suits", k,m);
            // menustckbg is overwritten on each pass, so after the loop it holds only the last
            // item.
            mRecyclerViewItems.add(menustckbg);
        }
    }



    /**
     * The cache is cleared and a collection requested before the adapter is attached, and the
     * click listener is registered last, on the adapter now showing.
     */
    private void offlinebg_gallery() {

        deleteCache(getActivity());
        freeMemory();
        m_Recycler5.setAdapter(bg_ofline);
        initEvent();
    }
    public void freeMemory() {
        // These calls only request finalization and collection; the runtime decides whether and
        // when memory is reclaimed.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Any exception while reading or deleting the cache directory is swallowed, so callers carry
     * on whether or not the cache was cleared.
     */
    public void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth-first, removing every child before its parent; the first failed deletion
     * returns false at once and leaves the remaining siblings and the parent in place. A null
     * path, or one that is neither directory nor file, returns false. Given the cache directory,
     * it removes the directory itself as well as its contents.
     */
    public boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    private void initEvent() {
        bg_ofline.setOnItemClickListener(new bgs_ofline_applovin.OnRecyclerViewItemClickListener() {
            // resId is the drawable id the adapter reports for the tapped item; position is not
            // used here.
            @Override
            public void onItemClick(View view, int resId, int position) {
                // Some backgrounds are preceded by an interstitial ad when online
                if (resId % 12 == 0) {
                    // Worked case: an id that leaves remainder 0 when divided by 12 takes this
                    // branch, while one leaving remainder 5 goes straight to addBgItem below.
                    // Offline, even a qualifying id applies the background at once.
                    boolean ads = inneroffbgActivity.InternetConnection.checkConnection(getContext());
                    if (ads) {
                        final Dialog addialog = new Dialog(getContext());
                        addialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        addialog.setContentView(R.layout.adsloading);
                        addialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        // Touches outside do not close the dialog, so it stays up through the
                        // delay.
                        addialog.setCanceledOnTouchOutside(false);
                        adDialog = addialog;
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        // Counts down 3000 ms in 50 ms ticks; onTick is empty, so only onFinish
                        // acts.
                        countDownTimer = new CountDownTimer(timerMilliseconds1, 50) {

                            public void onTick(long millisUntilFinished) {

                            }

                            public void onFinish() {

                                // A ready interstitial is shown and the background applied only
                                // after the user closes it; otherwise the background is applied
                                // immediately.
                                if (mInterstitialAd.isLoaded()) {
                                    mInterstitialAd.show();
                                    // The listener is attached after show(); its onAdClosed
                                    // continues the flow once the user dismisses the ad.
                                    mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                                        @Override
                                        public void onAdLoaded() {
                                            Log.i("Ads", "onAdLoaded");
                                        }

                                        @Override
                                        public void onAdFailedToLoad(int errorCode) {
                                            Log.i("Ads", "onAdFailedToLoad");
                                        }

                                        @Override
                                        public void onAdOpened() {
                                            Log.i("Ads", "onAdOpened");
                                        }

                                        @Override
                                        public void onAdLeftApplication() {
                                            Log.i("Ads", "onAdLeftApplication");
                                        }

                                        @Override
                                        public void onAdClosed() {
                                            Log.i("Ads", "onAdClosed");
                                            addBgItem(resId);
                                            addialog.cancel();
                                            // A shown interstitial is used up, so a fresh request
                                            // readies one for the next qualifying tap.
                                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                                        }
                                    });
                                } else {
                                    addBgItem(resId);
                                    addialog.cancel();
                                    // The interstitial is requested again even when nothing was
                                    // shown, so a later tap may find it loaded.
                                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                                }
                            }
                        };
                        countDownTimer.start();
                        addialog.show();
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
     * Decodes the chosen drawable into Const.background_view, resets several Const fields and
     * opens the next screen; the Intent carries no extras, so everything handed on sits in Const.
     */
    private void addBgItem(final int resId) {
        deleteCache(getContext());
        // bmp_view starts as old_bitmap and is replaced below only when erasebmp is set.
        Const.bmp_view=Const.old_bitmap;
        Const.background_view = BitmapFactory.decodeResource(getResources(), resId);


        float density = getResources().getDisplayMetrics().density;
        Matrix matrix = new Matrix();
        // Copies the whole bitmap through an identity matrix with filtering on, so the size stays
        // as decoded: a 720x1280 image stays 720x1280.
        Const.background_view =  Bitmap.createBitmap(Const.background_view, 0 ,0, Const.background_view.getWidth() ,Const.background_view.getHeight(), matrix, true);
        Const.nav=0;
        Const.bglock=1;
        Const.bgval=1;
        Const.bgs=0;
        Const.bgnav=1;
        Const.stickerbmp =null;
        // A non-null erasebmp both becomes bmp_view and selects ColorsView; otherwise
        // BGRemoverActivity opens with bmp_view left at old_bitmap.
        if (Const.erasebmp!=null){

            Const.bmp_view=Const.erasebmp;
            startActivity(new Intent(getContext(), ColorsView.class));
        }else {
            startActivity(new Intent(getContext(), BGRemoverActivity.class));
        }
    }

}
