package com.PeldaTro.Love.photoframes;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Opens the gallery once the interstitial is dismissed.
 */
public final class AdShownCallback extends FullScreenContentCallback {
    public final AdCountdownTimer timer;

    public AdShownCallback(AdCountdownTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Intent intent = new Intent(timer.gateListener.getphoto, GalleryActivity.class);
        timer.gateListener.getphoto.startActivity(intent);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Reloads when the ad is shown or fails to show, because a used interstitial cannot be
        // reused.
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
