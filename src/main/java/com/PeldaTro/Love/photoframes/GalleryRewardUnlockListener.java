/*
 * Rewarded-ad listener that adds feature 24 to the shared EditorState.unlockedFeatures collection
 * when the user earns the reward.
 */
package com.PeldaTro.Love.photoframes;

import common.EditorState;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class GalleryRewardUnlockListener implements OnUserEarnedRewardListener
{
    @Override
    public final void onUserEarnedReward(RewardItem rewardItem)
    {
        EditorState.unlockedFeatures.add( 24 );
    }
}
