/*
 * Keeps one preloaded full-screen ad and shows it whenever the whole process returns to the
 * foreground. The loading and showing flags and the cached ad work as a small state machine.
 * loadAd runs only when nothing is cached or in flight; showing uses up the ad; dismissal or a
 * failure to show clears it and starts the next load. Activity lifecycle callbacks keep
 * currentActivity pointing at the visible screen so the ad has a host.
 */
package com.PeldaTro.Love.photoframes;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.FullScreenContentCallback;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The application: shows an app-open ad each time the app comes to the foreground, if one is loaded.
 */
public class AppEditor extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public InterstitialAd appOpenAd;
    public boolean isLoadingAd;
    public boolean isShowingAd;
    public Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        // Observing the process lifecycle rather than one activity makes ON_START fire once per
        // return to the foreground, not on every change of screen.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        loadAd();
    }

    public void loadAd() {
        // Prevents duplicate requests; a cached ad that was never shown also blocks a new load.
        if (isLoadingAd || appOpenAd != null) {
            return;
        }
        isLoadingAd = true;
        InterstitialAd.load(this, getString(R.string.app_open_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                appOpenAd = ad;
                isLoadingAd = false;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // Only the flag is cleared, so the next foreground event tries the load again.
                isLoadingAd = false;
            }
        });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        if (isShowingAd) {
            return;
        }
        // With no ad or no host activity, nothing is shown; this foreground event only starts a
        // load for a later one.
        if (appOpenAd == null || currentActivity == null) {
            loadAd();
            return;
        }
        InterstitialAd ad = appOpenAd;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                appOpenAd = null;
                isShowingAd = false;
                loadAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                appOpenAd = null;
                isShowingAd = false;
                loadAd();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                isShowingAd = true;
            }
        });
        ad.show(currentActivity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // While an ad is up, its own activity starts and resumes; skipping those keeps
        // currentActivity on the app's screen.
        if (!isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (!isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
