/*
 * Ends the wait started by ThirdAdGateClickListener. After the delay it either shows Getphoto's
 * interstitial and lets ThirdAdShownCallback open the gallery and reload, or, when no interstitial
 * is loaded, opens GalleryActivity itself and asks for a new one.
 */
package com.PeldaTro.Love.photoframes;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;

public final class ThirdAdCountdownTimer extends CountDownTimer {
    public final ThirdAdGateClickListener gateListener;
    public final Dialog dialog;

    public ThirdAdCountdownTimer(ThirdAdGateClickListener gateListener, long delay, Dialog dialog) {
        super(delay, 50L);
        this.gateListener = gateListener;
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {}

    @Override
    public void onFinish() {
        if (gateListener.getphoto.interstitialAd != null) {
            gateListener.getphoto.interstitialAd.show(gateListener.getphoto);
            dialog.cancel();
            gateListener.getphoto.interstitialAd.setFullScreenContentCallback(new ThirdAdShownCallback(this));
        } else {
            Intent intent = new Intent(gateListener.getphoto, GalleryActivity.class);
            gateListener.getphoto.startActivity(intent);
            // The dialog is closed on both branches, so the loading screen goes away when the
            // timer ends.
            dialog.cancel();
            gateListener.getphoto.loadInterstitialAd();
        }
    }
}
