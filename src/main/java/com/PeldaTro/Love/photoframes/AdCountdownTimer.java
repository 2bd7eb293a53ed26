/*
 * Waits out a delay behind a loading dialog, then shows Getphoto's cached interstitial or, when
 * none is loaded, opens GalleryActivity directly and requests one. AdGateClickListener2 creates
 * it, stores it in getphoto.adTimer and starts it, and AdShownCallback takes over once the ad is
 * up.
 */
package com.PeldaTro.Love.photoframes;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;

public final class AdCountdownTimer extends CountDownTimer {
    public final AdGateClickListener2 gateListener;
    public final Dialog dialog;

    public AdCountdownTimer(AdGateClickListener2 gateListener, long delay, Dialog dialog) {
        // The 50 ms tick has no effect because onTick is empty, so only the total delay matters.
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
            gateListener.getphoto.interstitialAd.setFullScreenContentCallback(
                    new AdShownCallback(this)
            );
        } else {
            Intent nextIntent = new Intent(gateListener.getphoto, GalleryActivity.class);
            gateListener.getphoto.startActivity(nextIntent);
            dialog.cancel();
            gateListener.getphoto.loadInterstitialAd();
        }
    }
}
