/*
 * Timer for AdGateClickListenerFour, running while the loading dialog shows. When it ends, it
 * shows the loaded interstitial and leaves navigation to AdGateAdCallbackFour. If no ad is loaded,
 * it opens GalleryActivity directly, closes the dialog and requests an ad.
 */
package com.PeldaTro.Love.photoframes;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;


public final class AdGateCountdownTimerFour
    extends CountDownTimer {

    public final AdGateClickListenerFour adGateListener;
    public final Dialog dialog;

    @Override
    public final void onFinish() {
        // With an ad, the gallery opens only from the ad callback after the ad closes or fails to
        // show, not from here.
        if (adGateListener.getphoto.interstitialAd != null) {
            adGateListener.getphoto.interstitialAd.show(adGateListener.getphoto);
            dialog.cancel();
            adGateListener.getphoto.interstitialAd.setFullScreenContentCallback(new AdGateAdCallbackFour(this));
        }else {
            Intent intent = new Intent(adGateListener.getphoto, GalleryActivity.class);
            adGateListener.getphoto.startActivity(intent);
            dialog.cancel();
            // The reload prepares an ad for a later gated tap.
            adGateListener.getphoto.loadInterstitialAd();
        }
    }

    @Override
    public final void onTick(long l) {
    }

    public AdGateCountdownTimerFour(AdGateClickListenerFour adGateListener4, long l, Dialog dialog1) {
        // Only the total delay l counts; ticks every 50 ms are ignored.
        super(l, 50L);
        adGateListener = adGateListener4;
        dialog = dialog1;
    }
}
