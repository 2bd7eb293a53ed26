/*
 * Reward listener passed with the filter rewarded ad. Earning the reward adds 12 to
 * EditorState.unlockedFeatures, which RewardAdCallback later checks on dismissal.
 */
package com.PeldaTro.Love.photoframes;

import common.EditorState;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardGrantedCallback implements OnUserEarnedRewardListener {
    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        int i = 12;
        EditorState.unlockedFeatures.add(Integer.valueOf(i));
    }
}
