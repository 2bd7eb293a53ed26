package com.PeldaTro.Love.photoframes;

import android.app.Dialog;
import android.view.View;

import com.google.android.gms.internal.ads.a42;
import com.google.android.gms.internal.ads.g01;

import common.EditorState;

/**
 * Same gate as AdGateClickListener with a different toolMode value. It shares galleryClickCount, so
 * taps here and on the other gates count toward one cadence.
 */
public final class AdGateClickListenerTwo
    implements View.OnClickListener {
    public final Getphoto getphoto;

    public AdGateClickListenerTwo(Getphoto getphoto1) {
        getphoto = getphoto1;
    }

    @Override
    public void onClick(View view) {
        EditorState.toolMode = 22;
        EditorState.galleryClickCount = EditorState.galleryClickCount + 1;
        // Interstitial on the 2nd tap and on every 4th tap
        if(EditorState.galleryClickCount == 2 || EditorState.galleryClickCount %4 == 0){
            Dialog dialog = a42.d(getphoto, 1, R.layout.adsloading);
            androidx.fragment.app.n.g(0, dialog.getWindow(), dialog, false);
            // Cancel any timer still running so an older one cannot fire onFinish and open the
            // gallery a second time.
            if (getphoto.adTimer != null) {
                getphoto.adTimer.cancel();
            }
            // The loading dialog stays up for delayMillis before the ad is tried.
            getphoto.adTimer = new AdGateCountdownTimerTwo(this, getphoto.delayMillis, dialog);
            getphoto.adTimer.start();
            dialog.show();
        }else {
            g01.e(getphoto, GalleryActivity.class);
        }
    }
}
