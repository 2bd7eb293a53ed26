package com.PeldaTro.Love.photoframes;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import common.DialogBuilder;
import common.DialogStyle;
import common.ScreenUtils;

import common.EditorState;

/**
 * Same gate as AdGateClickListener with a different toolMode value. It shares galleryClickCount, so
 * taps here and on the other gates count toward one cadence.
 */
public final class AdGateClickListenerFive
    implements View.OnClickListener {
    public final Getphoto getphoto;

    public AdGateClickListenerFive(Getphoto getphoto1) {
        getphoto = getphoto1;
    }

    @Override
    public void onClick(View view) {
        EditorState.toolMode = 2;
        EditorState.galleryClickCount = EditorState.galleryClickCount + 1;
        // Interstitial on the 2nd tap and on every 4th tap
        if(EditorState.galleryClickCount == 2 || EditorState.galleryClickCount %4 == 0){
            Dialog dialog = DialogBuilder.build(getphoto, Window.FEATURE_NO_TITLE, R.layout.adsloading);
            DialogStyle.apply(Color.TRANSPARENT, dialog.getWindow(), dialog, false);
            // Cancel any timer still running so an older one cannot fire onFinish and open the
            // gallery a second time.
            if (getphoto.adTimer != null) {
                getphoto.adTimer.cancel();
            }
            // The loading dialog stays up for delayMillis before the ad is tried.
            getphoto.adTimer = new AdGateCountdownTimerFive(this, getphoto.delayMillis, dialog);
            getphoto.adTimer.start();
            dialog.show();
        }else {
            ScreenUtils.open(getphoto, GalleryActivity.class);
        }
    }
}
