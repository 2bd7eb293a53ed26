package com.PeldaTro.Love.photoframes;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * After the interstitial for entry 11, it continues to the gallery.
 */
public final class SecondAdShownCallback extends FullScreenContentCallback {
    public final SecondAdCountdownTimer timer;

    public SecondAdShownCallback(SecondAdCountdownTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Intent intent = new Intent(timer.gateListener.getphoto, GalleryActivity.class);
        timer.gateListener.getphoto.startActivity(intent);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Runs when the ad is shown or fails to show; a used interstitial is replaced right away.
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
