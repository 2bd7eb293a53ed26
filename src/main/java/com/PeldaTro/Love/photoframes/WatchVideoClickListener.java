/*
 * Yes-button handler for the rewarded unlock dialogs, built for either UnlockFilterClickListener
 * or LockClickListener. Exactly one of those fields is set, and it picks the branch. Each branch
 * cancels the dialog, then shows Getphoto's rewardedAd with a reward listener and a dismissal
 * callback. With no ad loaded, it toasts "No Internet" and starts a load, so a later tap can
 * succeed.
 */
package com.PeldaTro.Love.photoframes;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;
import com.google.android.gms.ads.rewarded.RewardedAd;

public final class WatchVideoClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final UnlockFilterClickListener unlockFilterListener;
    public final LockClickListener lockListener;

    public WatchVideoClickListener(UnlockFilterClickListener unlockFilterClickListener, Dialog dialog) {
        this.unlockFilterListener = unlockFilterClickListener;
        this.lockListener = null;
        this.dialog = dialog;
    }

    /** The same button in the background-change unlock dialog. */
    public WatchVideoClickListener(LockClickListener lockListener, Dialog dialog) {
        this.unlockFilterListener = null;
        this.lockListener = lockListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The lock path pairs GalleryRewardUnlockListener with BgUnlockAdCallback instead of
        // RewardGrantedCallback with RewardAdCallback.
        if (lockListener != null) {
            onLockClick();
            return;
        }
        RewardedAd ad;
        // The dialog closes before either outcome, so a missing ad leaves only the toast.
        dialog.cancel();
        Getphoto getphoto = unlockFilterListener.getphoto;
        ad = getphoto.rewardedAd;
        Getphoto getphoto2 = unlockFilterListener.getphoto;
        if (ad != null) {
            RewardGrantedCallback rewardGrantedCallback = new RewardGrantedCallback();
            getphoto2.rewardedAd.show(getphoto2, rewardGrantedCallback);
            // RewardAdCallback reaches Getphoto through this instance's unlockFilterListener,
            // which this branch guarantees is non-null.
            getphoto2.rewardedAd.setFullScreenContentCallback(new RewardAdCallback(this));
        }else {
            Toast.makeText(getphoto2, "No Internet", Toast.LENGTH_SHORT).show();
            getphoto2.loadRewardedAd();
        }
    }

    private void onLockClick() {
        dialog.cancel();
        // The lock dialog reads the ad through lockListener's getphoto, and unlockFilterListener
        // is null here.
        if (lockListener.getphoto.rewardedAd != null) {
            lockListener.getphoto.rewardedAd.show(
                    lockListener.getphoto,
                    new GalleryRewardUnlockListener()
            );
            lockListener.getphoto.rewardedAd.setFullScreenContentCallback(
                    new BgUnlockAdCallback(this)
            );
        } else {
            Toast.makeText(lockListener.getphoto, "No Internet", Toast.LENGTH_SHORT).show();
            lockListener.getphoto.loadRewardedAd();
        }
    }
}
