package com.PeldaTro.Love.photoframes;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

/**
 * Handles the "watch video" button in the unlock dialog.
 */
public final class WatchVideoClickListener implements View.OnClickListener {
    public final LockClickListener lockListener;
    public final Dialog dialog;

    public WatchVideoClickListener(LockClickListener lockListener, Dialog dialog) {
        this.lockListener = lockListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is cancelled first so it is not left open behind the ad or after the toast.
        dialog.cancel();
        // A null ad means none is loaded yet, or the last one was used or failed; each ad is shown
        // at most once.
        if (lockListener.getphoto.rewardedAd != null) {
            lockListener.getphoto.rewardedAd.d(
                    lockListener.getphoto,
                    new GalleryRewardUnlockListener()
            );
            lockListener.getphoto.rewardedAd.c(
                    new BgUnlockAdCallback(this)
            );
        } else {
            Toast.makeText(lockListener.getphoto, "No Internet", Toast.LENGTH_SHORT).show();
            // A new load is requested so a later tap can succeed.
            lockListener.getphoto.loadRewardedAd();
        }
    }
}
