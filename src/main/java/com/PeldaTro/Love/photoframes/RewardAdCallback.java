package com.PeldaTro.Love.photoframes;

import android.content.Intent;

import common.AppState;

/**
 * Callbacks for a shown rewarded ad. A rewarded ad object is shown only once, so every exit path
 * clears the field on Getphoto.
 */
public final class RewardAdCallback extends androidx.activity.result.c_2 {
    public final WatchVideoClickListener watchVideoListener;

    public RewardAdCallback(WatchVideoClickListener watchVideoClickListener) {
        this.watchVideoListener = watchVideoClickListener;
    }

    @Override
    public final void c() {
        int i = 12;
        WatchVideoClickListener watchVideoClickListener = watchVideoListener;
        // Clear the used ad first so a second tap cannot show the same spent object again.
        watchVideoClickListener.unlockFilterListener.getphoto.rewardedAd = null;
        // The filter unlocks only if the reward callback ran before the ad closed; closing early
        // leaves the lock in place.
        if (AppState.unlockedFeatures.contains(Integer.valueOf(i))) {
            watchVideoClickListener.unlockFilterListener.getphoto.findViewById(R.id.filterlock).setVisibility(8);
            Intent intent = new Intent(watchVideoClickListener.unlockFilterListener.getphoto, GalleryActivity.class);
            watchVideoClickListener.unlockFilterListener.getphoto.startActivity(intent);
        }
        // Start loading a fresh ad at once so the next locked tap has one ready.
        watchVideoClickListener.unlockFilterListener.getphoto.loadRewardedAd();
    }

    @Override
    public final void e(l5.a_2 error) {
        // On a failed show the ad cannot be reused, so drop it; no reload is started here.
        watchVideoListener.unlockFilterListener.getphoto.rewardedAd = null;
    }

    @Override
    public final void h() {

    }
}
