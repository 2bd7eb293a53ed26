// Stand-in for the old-style Google Mobile Ads InterstitialAd (no ad SDK, no network here):
// a load fails unless a test made loads succeed; show() then reports opened and closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Unlike the SDK, the listener runs at once, and no ad unit id is required.
     */
    public void loadAd(AdRequest request) {
        loaded = MobileAds.loadError() == null;
        if (listener != null) {
            if (loaded) listener.onAdLoaded();
            else listener.onAdFailedToLoad(2);
        }
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdOpened();
                    listener.onAdClosed();
                }
            }
        });
    }
}
