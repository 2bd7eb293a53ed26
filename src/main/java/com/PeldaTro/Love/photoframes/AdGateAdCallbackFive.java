package com.PeldaTro.Love.photoframes;

import android.content.Intent;

import androidx.cardview.widget.CardView;

import common.AppState;

/**
 * Interstitial callbacks. The gallery opens once the ad closes, or when it fails to show.
 */
public final class AdGateAdCallbackFive extends androidx.activity.result.c_2 {
    public final AdGateCountdownTimerFive countdownTimer;

    public AdGateAdCallbackFive(AdGateCountdownTimerFive countdownTimerFive) {
        this.countdownTimer = countdownTimerFive;
    }

    @Override
    public final void c() {
        int i = AppState.currentMode;
        Intent intent = new Intent(countdownTimer.adGateListener.getphoto, GalleryActivity.class);
        countdownTimer.adGateListener.getphoto.startActivity(intent);
    }

    @Override
    public final void e(l5.a_2 error) {
        // A new ad is loaded in place of the one that failed.
        c();
        h();
    }

    @Override
    public final void h() {
        CardView card = Getphoto.ssqCard;
        // The ad began showing (or failed to), so reload now to have one ready for the next
        // gated tap.
        countdownTimer.adGateListener.getphoto.loadInterstitialAd();
    }
}
