/*
 * Acts on the yes button of the sb unlock prompt by closing the prompt first. It then plays
 * Getphoto's loaded rewarded ad with SbRewardGrantListener and SbUnlockAdCallback attached, or
 * shows a No Internet toast and requests a load when no ad is ready.
 */
package com.PeldaTro.Love.photoframes;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

public final class SbWatchVideoClickListener implements View.OnClickListener {
    public final SbRewardClickListener rewardListener;
    public final Dialog dialog;

    public SbWatchVideoClickListener(SbRewardClickListener rewardListener, Dialog dialog) {
        this.rewardListener = rewardListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        if (rewardListener.getphoto.rewardedAd != null) {
            rewardListener.getphoto.rewardedAd.show(
                    rewardListener.getphoto,
                    new SbRewardGrantListener()
            );
            rewardListener.getphoto.rewardedAd.setFullScreenContentCallback(
                    new SbUnlockAdCallback(this)
            );
        } else {
            Toast.makeText(rewardListener.getphoto, "No Internet", Toast.LENGTH_SHORT).show();
            // A later tap on the lock can then find the ad loaded.
            rewardListener.getphoto.loadRewardedAd();
        }
    }
}
