package com.PeldaTro.Love.photoframes;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Callback for the FifthAdCountdownTimer flow: opens the gallery when the interstitial is
 * dismissed.
 */
public final class FifthAdShownCallback extends FullScreenContentCallback {
    public final FifthAdCountdownTimer timer;

    public FifthAdShownCallback(FifthAdCountdownTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Intent intent = new Intent(timer.gateListener.getphoto, GalleryActivity.class);
        timer.gateListener.getphoto.startActivity(intent);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Runs once the ad is shown or fails to show; starts loading a replacement because each
        // interstitial is single use.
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
