package com.PeldaTro.Love.photoframes;

import common.EditorState;

/**
 * Reward listener that marks feature 1 as unlocked when the reward is earned.
 */
public final class ProRewardUnlockListener implements l5.l_2
{
    @Override
    public final void a()
    {
        EditorState.unlockedFeatures.add( 1 );
    }
}
