/*
 * Timer for AdGatedGalleryClickListener, which reaches the activity through its owner field rather
 * than getphoto. On expiry it shows owner's interstitial, and AdGateAdCallbackSix opens the
 * gallery afterward. Without a loaded ad, it starts GalleryActivity itself, cancels the dialog and
 * asks owner to load an ad.
 */
package com.PeldaTro.Love.photoframes;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;


public final class AdGateCountdownTimerSix
    extends CountDownTimer {

    public final AdGatedGalleryClickListener adGateListener;
    public final Dialog dialog;

    @Override
    public final void onFinish() {
        // With an ad, the gallery opens only from the ad callback after the ad closes or fails to
        // show, not from here.
        if (adGateListener.owner.interstitialAd != null) {
            adGateListener.owner.interstitialAd.show(adGateListener.owner);
            dialog.cancel();
            adGateListener.owner.interstitialAd.setFullScreenContentCallback(new AdGateAdCallbackSix(this));
        }else {
            Intent intent = new Intent(adGateListener.owner, GalleryActivity.class);
            adGateListener.owner.startActivity(intent);
            dialog.cancel();
            // Loading now gives the next gated tap an ad to show.
            adGateListener.owner.loadInterstitialAd();
        }
    }

    @Override
    public final void onTick(long l) {
    }

    public AdGateCountdownTimerSix(AdGatedGalleryClickListener adGatedGalleryClickListener, long l, Dialog dialog1) {
        // The tick interval is irrelevant since onTick is empty.
        super(l, 50L);
        adGateListener = adGatedGalleryClickListener;
        dialog = dialog1;
    }
}
