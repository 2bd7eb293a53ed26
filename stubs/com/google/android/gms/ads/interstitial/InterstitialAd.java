// Stand-in for the Google Mobile Ads InterstitialAd (no ad SDK, no network here):
// a load fails unless a test made loads succeed.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public class InterstitialAd extends FullScreenAd {
    /**
     * The callback runs inside load; the SDK calls it later.
     */
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        LoadAdError error = MobileAds.loadError();
        if (error != null) callback.onAdFailedToLoad(error);
        else callback.onAdLoaded(new InterstitialAd());
    }

    public void show(Activity activity) {
        showAndReward(activity, null);
    }
}
