package com.PeldaTro.Love.photoframes;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.activity.result.c_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import ads.AdLoadError;
import com.google.android.gms.ads.AdRequest;
import interstitial.InterstitialAd;
import interstitial.RewardedAdLoadCallback;
import l5.a_2;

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
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        loadAd();
    }

    public void loadAd() {
        if (isLoadingAd || appOpenAd != null) {
            return;
        }
        isLoadingAd = true;
        InterstitialAd.b(this, getString(R.string.app_open_id), new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void g(Object ad) {
                appOpenAd = (InterstitialAd) ad;
                isLoadingAd = false;
            }

            @Override
            public void d(AdLoadError error) {
                isLoadingAd = false;
            }
        });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        if (isShowingAd) {
            return;
        }
        if (appOpenAd == null || currentActivity == null) {
            loadAd();
            return;
        }
        InterstitialAd ad = appOpenAd;
        ad.c(new c_2() {
            @Override
            public void c() {
                appOpenAd = null;
                isShowingAd = false;
                loadAd();
            }

            @Override
            public void e(a_2 error) {
                appOpenAd = null;
                isShowingAd = false;
                loadAd();
            }

            @Override
            public void h() {
                isShowingAd = true;
            }
        });
        ad.e(currentActivity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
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
