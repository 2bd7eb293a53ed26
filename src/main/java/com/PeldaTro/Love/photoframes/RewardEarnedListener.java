package com.PeldaTro.Love.photoframes;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import common.EditorState;

/**
 * Runs when the user finishes the rewarded ad; it unlocks the filter for the rest of the session.
 */
public final class RewardEarnedListener implements OnUserEarnedRewardListener {
   @Override
   public final void onUserEarnedReward(RewardItem rewardItem) {
      // Feature 12 is the one that removes the filter lock
      EditorState.unlockedFeatures.add(12);
   }
}
