package com.PeldaTro.Love.photoframes;

import ads.OnUserEarnedRewardListener;
import editor.EditorState;

/**
 * Runs when the user finishes the rewarded ad; it unlocks the filter for the rest of the session.
 */
public final class RewardEarnedListener implements OnUserEarnedRewardListener {
   @Override
   public final void onUserEarnedReward() {
      // Feature 12 is the one that removes the filter lock
      EditorState.unlockedFeatures.add(12);
   }
}
