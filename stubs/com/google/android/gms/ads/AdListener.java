// Stand-in for the Google Mobile Ads AdListener (no ad SDK here): ad events of banners,
// old-style interstitials and native ad loaders.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
