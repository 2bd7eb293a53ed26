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
 * Gate for entry 15; like the others it shows an ad on the 2nd total click and on every 4th.
 */
public final class FifthAdGateClickListener implements View.OnClickListener {
    public final Getphoto getphoto;

    public FifthAdGateClickListener(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onClick(View v) {
        // Id 15 is recorded before branching so the gallery sees it either way.
        EditorState.toolMode = 15;
        // The count is shared by all gates, so ads come on total clicks 2, 4, 8, 12 and so on;
        // clicks 1, 3, 5 and 6 go straight on.
        EditorState.galleryClickCount++;

        // Interstitial on the 2nd click and on every 4th click
        if (EditorState.galleryClickCount == 2 || EditorState.galleryClickCount % 4 == 0) {
            Dialog dialog = DialogBuilder.build(getphoto, Window.FEATURE_NO_TITLE, R.layout.adsloading);
            // The dialog is configured before show().
            DialogStyle.apply(Color.TRANSPARENT, dialog.getWindow(), dialog, false);
            CountDownTimer countDownTimer = getphoto.adTimer;
            // Any running countdown is cancelled so two timers never both open the gallery.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // The new timer is kept on the activity for later cancellation.
            getphoto.adTimer = new FifthAdCountdownTimer(this, getphoto.delayMillis, dialog);
            getphoto.adTimer.start();
            dialog.show();
        } else {
            // Without an ad, the gallery opens at once with no loading dialog.
            ScreenUtils.open(getphoto, GalleryActivity.class);
        }
    }
}
