// Stand-in for the Google Mobile Ads InterstitialAdLoadCallback (no ad SDK here).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
