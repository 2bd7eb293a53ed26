/*
 * Sends a tap to GalleryActivity in tool mode 11, putting an interstitial in front on gated taps.
 * The taps are counted in EditorState.galleryClickCount, which the other gate listeners share. A
 * gated tap shows an adsloading dialog and starts a SecondAdCountdownTimer kept in
 * getphoto.adTimer, and any other tap goes through ScreenUtils.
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

public final class SecondAdGateClickListener implements View.OnClickListener {
    public final Getphoto getphoto;

    public SecondAdGateClickListener(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onClick(View v) {
        EditorState.toolMode = 11;
        // The count is raised before the test, so the first tap is count 1 and goes through, while
        // counts 2, 4 and 8 are gated.
        EditorState.galleryClickCount++;
        // Interstitial on the 2nd click and on every 4th click
        if (EditorState.galleryClickCount == 2 || EditorState.galleryClickCount % 4 == 0) {
            Dialog dialog = DialogBuilder.build(getphoto, Window.FEATURE_NO_TITLE, R.layout.adsloading);
            DialogStyle.apply(Color.TRANSPARENT, dialog.getWindow(), dialog, false);
            CountDownTimer countDownTimer = getphoto.adTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            getphoto.adTimer = new SecondAdCountdownTimer(this, getphoto.delayMillis, dialog);
            getphoto.adTimer.start();
            dialog.show();
        } else {
            ScreenUtils.open(getphoto, GalleryActivity.class);
        }
    }
}
