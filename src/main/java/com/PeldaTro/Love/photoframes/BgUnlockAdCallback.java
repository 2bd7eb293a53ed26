/*
 * Completes the background unlock after the rewarded ad closes, clearing Getphoto's ad reference
 * because a shown rewarded ad is not reused. If 24 was added to unlockedFeatures while the ad ran,
 * it hides the bgclock lock view and opens the gallery in tool mode 10, the same mode as
 * LockClickListener's unlocked path.
 */
package com.PeldaTro.Love.photoframes;

import android.content.Intent;
import android.view.View;

import common.EditorState;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class BgUnlockAdCallback extends FullScreenContentCallback {
    public final WatchVideoClickListener watchVideoListener;

    public BgUnlockAdCallback(WatchVideoClickListener listener) {
        this.watchVideoListener = listener;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        watchVideoListener.lockListener.getphoto.rewardedAd = null;
        if (EditorState.unlockedFeatures.contains(24)) {
            watchVideoListener.lockListener.getphoto.findViewById(R.id.bgclock).setVisibility(View.GONE);
            EditorState.toolMode = 10;
            Intent intent = new Intent(watchVideoListener.lockListener.getphoto, GalleryActivity.class);
            watchVideoListener.lockListener.getphoto.startActivity(intent);
        }
        // A new ad is requested whether or not the reward was earned.
        watchVideoListener.lockListener.getphoto.loadRewardedAd();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        watchVideoListener.lockListener.getphoto.rewardedAd = null;
    }
}
