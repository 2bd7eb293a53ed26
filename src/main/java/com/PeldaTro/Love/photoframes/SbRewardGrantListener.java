/*
 * Records 31 in unlockedFeatures when the rewarded ad grants its reward, and SbUnlockAdCallback
 * checks for it when the ad closes.
 */
package com.PeldaTro.Love.photoframes;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import common.EditorState;

public final class SbRewardGrantListener implements OnUserEarnedRewardListener {
    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        EditorState.unlockedFeatures.add(31);
    }
}
