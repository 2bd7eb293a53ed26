package com.PeldaTro.Love.photoframes;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;

import com.google.android.gms.internal.ads.a42;
import com.google.android.gms.internal.ads.g01;

import common.EditorState;

/**
 * Gate for entry 0 that sometimes shows an interstitial before opening the gallery.
 */
public final class AdGateClickListener2 implements View.OnClickListener {
    public final Getphoto getphoto;

    public AdGateClickListener2(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onClick(View v) {
        EditorState.toolMode = 0;
        // The counter is shared by every gate, so clicks on any entry push toward the next ad.
        EditorState.galleryClickCount++;

        // Interstitial on the 2nd click and on every 4th click
        if (EditorState.galleryClickCount == 2 || EditorState.galleryClickCount % 4 == 0) {
            Dialog dialog = a42.d(getphoto, 1, R.layout.adsloading);
            // Setup of the loading dialog happens before show() so its window settings apply on
            // first display.
            androidx.fragment.app.n.g(0, dialog.getWindow(), dialog, false);
            CountDownTimer countDownTimer = getphoto.adTimer;
            // An earlier timer is cancelled so two countdowns never race to start the gallery
            // twice.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // The timer is stored on the activity so the next gate tap, of any kind, can cancel
            // it.
            getphoto.adTimer = new AdCountdownTimer(this, getphoto.delayMillis, dialog);
            getphoto.adTimer.start();
            dialog.show();
        } else {
            g01.e(getphoto, GalleryActivity.class);
        }
    }
}
