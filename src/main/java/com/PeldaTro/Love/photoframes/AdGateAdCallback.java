package com.PeldaTro.Love.photoframes;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Interstitial callbacks. The gallery opens once the ad closes, or when it fails to show.
 */
public final class AdGateAdCallback extends FullScreenContentCallback {
    public final AdGateCountdownTimer countdownTimer;

    public AdGateAdCallback(AdGateCountdownTimer countdownTimer) {
        this.countdownTimer = countdownTimer;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Intent intent = new Intent(countdownTimer.adGateListener.getphoto, GalleryActivity.class);
        countdownTimer.adGateListener.getphoto.startActivity(intent);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        // A new ad is loaded in place of the one that failed.
        onAdDismissedFullScreenContent();
        onAdShowedFullScreenContent();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // The ad began showing (or failed to), so reload now to have one ready for the next
        // gated tap.
        countdownTimer.adGateListener.getphoto.loadInterstitialAd();
    }
}
