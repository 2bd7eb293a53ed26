package com.PeldaTro.Love.photoframes;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.view.View;

import com.google.android.gms.internal.ads.a42;
import com.google.android.gms.internal.ads.g01;

import common.EditorState;

/**
 * Gate for entry 11; same counter rule as the other gates: ad on the 2nd click and on 4, 8, 12 and
 * so on.
 */
public final class SecondAdGateClickListener implements View.OnClickListener {
    public final Getphoto getphoto;

    public SecondAdGateClickListener(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onClick(View v) {
        // Id 11 tells the gallery which entry started the flow.
        EditorState.toolMode = 11;
        EditorState.galleryClickCount++;
        // Interstitial on the 2nd click and on every 4th click
        if (EditorState.galleryClickCount == 2 || EditorState.galleryClickCount % 4 == 0) {
            Dialog dialog = a42.d(getphoto, 1, R.layout.adsloading);
            // The loading dialog is configured before it is shown.
            androidx.fragment.app.n.g(0, dialog.getWindow(), dialog, false);
            CountDownTimer countDownTimer = getphoto.adTimer;
            // Cancels any running countdown from any gate so only one timer can launch the
            // gallery.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // Stored on the shared activity field so a later tap can cancel it.
            getphoto.adTimer = new SecondAdCountdownTimer(this, getphoto.delayMillis, dialog);
            getphoto.adTimer.start();
            dialog.show();
        } else {
            g01.e(getphoto, GalleryActivity.class);
        }
    }
}
