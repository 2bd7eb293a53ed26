/*
 * Full-screen callback for the rewarded ad that unlocks feature 12, built either from
 * WatchVideoClickListener (Getphoto's filter dialog) or from WatchAdClickListener (share screen).
 * Exactly one listener field is non-null, and it decides each branch. On dismissal it drops the
 * spent ad. If RewardGrantedCallback recorded the reward, it hides filterlock, sets toolMode 21
 * and navigates. A new rewarded ad is loaded in every case.
 */
package com.PeldaTro.Love.photoframes;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import common.EditorState;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class RewardAdCallback extends FullScreenContentCallback {
    public final WatchVideoClickListener watchVideoListener;
    public final WatchAdClickListener watchAdClickListener;

    public RewardAdCallback(WatchVideoClickListener watchVideoClickListener) {
        this.watchVideoListener = watchVideoClickListener;
        this.watchAdClickListener = null;
    }

    /** The share screen's filter reward ad: after the reward it goes home to Getphoto. */
    public RewardAdCallback(WatchAdClickListener listener) {
        this.watchVideoListener = null;
        this.watchAdClickListener = listener;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // A non-null watchAdClickListener means the second constructor ran, so watchVideoListener
        // is null and must not be touched below.
        if (watchAdClickListener != null) {
            onShareDismissed();
            return;
        }
        int i = 12;
        WatchVideoClickListener watchVideoClickListener = watchVideoListener;
        // With the spent ad cleared, a tap before the reload finishes takes
        // WatchVideoClickListener's no-ad branch.
        watchVideoClickListener.unlockFilterListener.getphoto.rewardedAd = null;
        // Feature 12 is present only once the reward was earned. Closing the ad early skips the
        // unlock and goes straight to the reload.
        if (EditorState.unlockedFeatures.contains(Integer.valueOf(i))) {
            watchVideoClickListener.unlockFilterListener.getphoto.findViewById(R.id.filterlock).setVisibility(View.GONE);
            EditorState.toolMode = 21;
            Intent intent = new Intent(watchVideoClickListener.unlockFilterListener.getphoto, GalleryActivity.class);
            watchVideoClickListener.unlockFilterListener.getphoto.startActivity(intent);
        }
        watchVideoClickListener.unlockFilterListener.getphoto.loadRewardedAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        if (watchAdClickListener != null) {
            watchAdClickListener.filterClickListener.owner.rewardedAd = null;
            return;
        }
        // A failed show only drops the ad, with no navigation and no reload.
        watchVideoListener.unlockFilterListener.getphoto.rewardedAd = null;
    }

    @Override
    public final void onAdShowedFullScreenContent() {

    }

    private void onShareDismissed() {
      WatchAdClickListener listener = this.watchAdClickListener;
      Context activity;
      Context context;
      
      listener.filterClickListener.owner.rewardedAd = null;
      // Same check as the filter path, but here success returns to Getphoto instead of opening the
      // gallery.
      if (EditorState.unlockedFeatures.contains(12)) {
          listener.filterClickListener.owner.findViewById(R.id.filterlock).setVisibility(View.GONE);
          EditorState.toolMode = 21;
          activity = listener.filterClickListener.owner;
          context = (Context)activity;
          context.startActivity((new Intent(activity.getApplicationContext(), Getphoto.class)).addFlags(335544320).addFlags(32768));
      }

      // A new ad is requested whether or not the reward was earned.
      listener.filterClickListener.owner.loadRewardedAd();
    }
}
