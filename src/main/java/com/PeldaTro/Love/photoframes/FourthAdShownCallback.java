package com.PeldaTro.Love.photoframes;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Entry 14 callback that opens the gallery when the interstitial is dismissed.
 */
public final class FourthAdShownCallback extends FullScreenContentCallback {
    public final FourthAdCountdownTimer timer;

    public FourthAdShownCallback(FourthAdCountdownTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Intent intent = new Intent(timer.gateListener.getphoto, GalleryActivity.class);
        timer.gateListener.getphoto.startActivity(intent);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Triggered on show or a failed show; replaces the used interstitial immediately.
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
