/*
 * Holds the loading dialog for the configured delay after a SecondAdGateClickListener tap. It then
 * shows Getphoto's interstitial with SecondAdShownCallback attached to open the gallery
 * afterwards, or, with no loaded ad, opens GalleryActivity at once and requests an interstitial.
 */
package com.PeldaTro.Love.photoframes;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;

public final class SecondAdCountdownTimer extends CountDownTimer {
    public final SecondAdGateClickListener gateListener;
    public final Dialog dialog;

    public SecondAdCountdownTimer(SecondAdGateClickListener gateListener, long delay, Dialog dialog) {
        // The 50 ms tick interval has no visible effect because onTick is empty.
        super(delay, 50L);
        this.gateListener = gateListener;
        this.dialog = dialog;
    }

    public void onTick(long millisUntilFinished) {}

    public void onFinish() {
        if (gateListener.getphoto.interstitialAd != null) {
            gateListener.getphoto.interstitialAd.show(gateListener.getphoto);
            dialog.cancel();
            gateListener.getphoto.interstitialAd.setFullScreenContentCallback(new SecondAdShownCallback(this));
        } else {
            Intent intent = new Intent(gateListener.getphoto, GalleryActivity.class);
            gateListener.getphoto.startActivity(intent);
            dialog.cancel();
            gateListener.getphoto.loadInterstitialAd();
        }
    }
}
