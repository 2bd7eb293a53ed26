/*
 * Completes the sb unlock once the rewarded ad is dismissed, clearing the ad reference because a
 * rewarded ad is shown once. Only if SbRewardGrantListener added 31 during the ad does it hide the
 * sbglock view and open the gallery in tool mode 13, so closing the ad early leaves the lock in
 * place.
 */
package com.PeldaTro.Love.photoframes;

import android.content.Intent;
import android.view.View;

import common.EditorState;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class SbUnlockAdCallback extends FullScreenContentCallback {
    public final SbWatchVideoClickListener watchVideoListener;

    public SbUnlockAdCallback(SbWatchVideoClickListener listener) {
        this.watchVideoListener = listener;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        watchVideoListener.rewardListener.getphoto.rewardedAd = null;
        if (EditorState.unlockedFeatures.contains(31)) {
            watchVideoListener.rewardListener.getphoto.findViewById(R.id.sbglock).setVisibility(View.GONE);
            EditorState.toolMode = 13;
            Intent intent = new Intent(watchVideoListener.rewardListener.getphoto, GalleryActivity.class);
            watchVideoListener.rewardListener.getphoto.startActivity(intent);
        }
        // A replacement ad is requested on both dismissal paths, so the next tap can find one.
        watchVideoListener.rewardListener.getphoto.loadRewardedAd();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        watchVideoListener.rewardListener.getphoto.rewardedAd = null;
    }
}
