package com.PeldaTro.Love.photoframes;

import android.content.Intent;

import l5.a_2;

/**
 * Callback for the FifthAdCountdownTimer flow: opens the gallery when the interstitial is
 * dismissed.
 */
public final class FifthAdShownCallback extends androidx.activity.result.c_2 {
    public final FifthAdCountdownTimer timer;

    public FifthAdShownCallback(FifthAdCountdownTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void c() {
        Intent intent = new Intent(timer.gateListener.getphoto, GalleryActivity.class);
        timer.gateListener.getphoto.startActivity(intent);
    }

    @Override
    public final void h() {
        // Runs once the ad is shown or fails to show; starts loading a replacement because each
        // interstitial is single use.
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
