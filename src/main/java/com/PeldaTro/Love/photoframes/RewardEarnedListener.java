package com.PeldaTro.Love.photoframes;

import l5.l_2;
import common.EditorState;

/**
 * Runs when the user finishes the rewarded ad; it unlocks the filter for the rest of the session.
 */
public final class RewardEarnedListener implements l_2 {
   @Override
   public final void a() {
      // Feature 12 is the one that removes the filter lock
      EditorState.unlockedFeatures.add(12);
   }
}
