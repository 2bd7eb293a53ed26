package com.PeldaTro.Love.photoframes;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.c_2;

import ads.AdShowError;
import editor.EditorState;

/**
 * Full-screen callback for the filter reward ad. c runs on dismiss and e when the ad fails to
 * show; both clear the ad so it cannot be shown twice.
 */
public final class RewardAdCallback extends c_2 {
   
   public final WatchAdClickListener watchAdClickListener;

   @Override
   public final void c() {
      WatchAdClickListener listener = this.watchAdClickListener;
      Context activity;
      Context context;
      
      listener.filterClickListener.owner.rewardedAd = null;
      // Only goes on to the filter when the reward was earned; closing the ad early leaves the
      // lock in place.
      if (EditorState.unlockedFeatures.contains(12)) {
          listener.filterClickListener.owner.findViewById(R.id.filterlock).setVisibility(View.GONE);
          activity = listener.filterClickListener.owner;
          context = (Context)activity;
          context.startActivity((new Intent(activity.getApplicationContext(), Getphoto.class)).addFlags(335544320).addFlags(32768));
      }

      // Starts loading the next ad whether or not the reward was earned.
      listener.filterClickListener.owner.loadRewardedAd();
   }

   @Override
   public final void e(AdShowError adError) {
       watchAdClickListener.filterClickListener.owner.rewardedAd = null;
   }

   @Override
   public final void h() {
   }

   public RewardAdCallback(WatchAdClickListener listener) {
      this.watchAdClickListener = listener;
   }
}
