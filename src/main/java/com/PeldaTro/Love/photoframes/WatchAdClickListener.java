/*
 * Handles the unlock dialog's watch button. It always cancels the dialog first. If the owner
 * activity holds a loaded rewarded ad, it shows that ad with a reward listener and a full-screen
 * callback; otherwise it shows a toast and starts a fresh load.
 */
package com.PeldaTro.Love.photoframes;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

public final class WatchAdClickListener implements OnClickListener {
   
    public final Dialog dialog;
    public final FilterClickListener filterClickListener;

    @Override
    public void onClick(View v) {
        this.dialog.cancel();
        if (this.filterClickListener.owner.rewardedAd != null) {
            this.filterClickListener.owner.rewardedAd.show(this.filterClickListener.owner, new RewardEarnedListener());
            this.filterClickListener.owner.rewardedAd.setFullScreenContentCallback(new RewardAdCallback(this));
        } else {
            // Any load failure is reported as "No Internet".
            Toast.makeText(this.filterClickListener.owner, "No Internet", Toast.LENGTH_SHORT).show();
            // This tap shows nothing; the new load only lets a later tap find an ad.
            this.filterClickListener.owner.loadRewardedAd();
        }
    }

    public WatchAdClickListener(FilterClickListener listener, Dialog dialog) {
        this.filterClickListener = listener;
        this.dialog = dialog;
    }
}
