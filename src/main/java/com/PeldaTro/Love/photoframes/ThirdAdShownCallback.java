package com.PeldaTro.Love.photoframes;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Entry 12 callback that opens the gallery when the interstitial closes.
 */
public final class ThirdAdShownCallback extends FullScreenContentCallback {
    public final ThirdAdCountdownTimer timer;

    public ThirdAdShownCallback(ThirdAdCountdownTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Intent intent = new Intent(timer.gateListener.getphoto, GalleryActivity.class);
        timer.gateListener.getphoto.startActivity(intent);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Runs when the ad shows or fails to; starts the next load because each interstitial is
        // used once.
        timer.gateListener.getphoto.loadInterstitialAd();
    }

    /**
     * A failed show still opens the gallery, and a new ad is loaded in place of this one.
     */
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        onAdDismissedFullScreenContent();
        onAdShowedFullScreenContent();
    }
}
