/*
 * Rewarded-ad listener that adds feature 18 to EditorState.unlockedFeatures.
 * PixRewardUnlockCallback checks for that value when the ad is dismissed.
 */
package com.PeldaTro.Love.photoframes;

import common.EditorState;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class PixRewardUnlockListener implements OnUserEarnedRewardListener
{
    @Override
    public final void onUserEarnedReward(RewardItem rewardItem)
    {
        EditorState.unlockedFeatures.add( 18 );
    }
}
