package com.PeldaTro.Love.photoframes;

import android.content.Intent;

import l5.a_2;

/**
 * Opens the gallery once the interstitial is dismissed.
 */
public final class AdShownCallback extends androidx.activity.result.c_2 {
    public final AdCountdownTimer timer;

    public AdShownCallback(AdCountdownTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void c() {
        Intent intent = new Intent(timer.gateListener.getphoto, GalleryActivity.class);
        timer.gateListener.getphoto.startActivity(intent);
    }

    @Override
    public final void h() {
        // Reloads when the ad is shown or fails to show, because a used interstitial cannot be
        // reused.
        timer.gateListener.getphoto.loadInterstitialAd();
    }

    /**
     * A failed show still opens the gallery, and a new ad is loaded in place of this one.
     */
    @Override
    public final void e(a_2 error) {
        c();
        h();
    }
}
