/*
 * Opens GalleryActivity for tool mode 12 on each tap, and on gated taps first shows the adsloading
 * dialog and starts a ThirdAdCountdownTimer, which chooses between the interstitial and direct
 * navigation when it finishes. Any timer left in getphoto.adTimer, from this gate or another, is
 * cancelled before the new one replaces it.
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

/**
 * Gate for entry 12, sharing galleryClickCount with the other gates, so its ad timing depends on total
 * clicks.
 */
public final class ThirdAdGateClickListener implements View.OnClickListener {
    public final Getphoto getphoto;

    public ThirdAdGateClickListener(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onClick(View v) {
        EditorState.toolMode = 12;
        // From a count of 7 the next tap makes 8, which is divisible by 4 and shows the ad, while
        // 9 goes straight through.
        EditorState.galleryClickCount++;

        // Interstitial on the 2nd click and on every 4th click
        if (EditorState.galleryClickCount == 2 || EditorState.galleryClickCount % 4 == 0) {
            Dialog dialog = DialogBuilder.build(getphoto, Window.FEATURE_NO_TITLE, R.layout.adsloading);
            DialogStyle.apply(Color.TRANSPARENT, dialog.getWindow(), dialog, false);
            CountDownTimer countDownTimer = getphoto.adTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            getphoto.adTimer = new ThirdAdCountdownTimer(this, getphoto.delayMillis, dialog);
            getphoto.adTimer.start();
            dialog.show();
        } else {
            ScreenUtils.open(getphoto, GalleryActivity.class);
        }
    }
}
