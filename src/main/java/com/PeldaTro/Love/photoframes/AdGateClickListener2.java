/*
 * Handles a tap that leads to GalleryActivity in tool mode 0, putting an interstitial in front of
 * some taps. It increments the static click counter in EditorState, which the other gate listeners
 * also increment. On a gated tap it shows the adsloading dialog while an AdCountdownTimer runs,
 * and on other taps ScreenUtils opens the gallery at once.
 */
package com.PeldaTro.Love.photoframes;

import android.app.Dialog;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;

import common.DialogBuilder;
import common.DialogStyle;
import common.ScreenUtils;

import common.EditorState;

public final class AdGateClickListener2 implements View.OnClickListener {
    public final Getphoto getphoto;

    public AdGateClickListener2(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onClick(View v) {
        EditorState.toolMode = 0;
        EditorState.galleryClickCount++;

        // Interstitial on the 2nd click and on every 4th click
        if (EditorState.galleryClickCount == 2 || EditorState.galleryClickCount % 4 == 0) {
            Dialog dialog = DialogBuilder.build(getphoto, Window.FEATURE_NO_TITLE, R.layout.adsloading);
            DialogStyle.apply(Color.TRANSPARENT, dialog.getWindow(), dialog, false);
            CountDownTimer countDownTimer = getphoto.adTimer;
            // Any timer still pending from an earlier tap is cancelled, so only one onFinish opens
            // the gallery.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            getphoto.adTimer = new AdCountdownTimer(this, getphoto.delayMillis, dialog);
            getphoto.adTimer.start();
            dialog.show();
        } else {
            ScreenUtils.open(getphoto, GalleryActivity.class);
        }
    }
}
