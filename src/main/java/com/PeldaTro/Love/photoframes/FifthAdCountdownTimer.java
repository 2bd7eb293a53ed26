/*
 * Waits out the given delay while the loading dialog shows. If the Getphoto screen then holds a
 * loaded interstitial, it shows it, closes the dialog and attaches FifthAdShownCallback; otherwise
 * it closes the dialog, opens GalleryActivity and asks Getphoto to load a new interstitial.
 */
package com.PeldaTro.Love.photoframes;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;

/**
 * Countdown for entry 15: after delayMillis, shows the interstitial or falls through to the
 * gallery.
 */
public final class FifthAdCountdownTimer extends CountDownTimer {
    public final FifthAdGateClickListener gateListener;
    public final Dialog dialog;

    public FifthAdCountdownTimer(FifthAdGateClickListener gateListener, long delay, Dialog dialog) {
        super(delay, 50L);
        this.gateListener = gateListener;
        this.dialog = dialog;
    }

    /**
     * Ticks arrive every 50 ms but do nothing; only onFinish acts.
     */
    public void onTick(long millisUntilFinished) {}

    public void onFinish() {
        if (gateListener.getphoto.interstitialAd != null) {
            gateListener.getphoto.interstitialAd.show(gateListener.getphoto);
            dialog.cancel();
            gateListener.getphoto.interstitialAd.setFullScreenContentCallback(new FifthAdShownCallback(this));
        } else {
            Intent intent = new Intent(gateListener.getphoto, GalleryActivity.class);
            gateListener.getphoto.startActivity(intent);
            dialog.cancel();
            gateListener.getphoto.loadInterstitialAd();
        }
    }
}
