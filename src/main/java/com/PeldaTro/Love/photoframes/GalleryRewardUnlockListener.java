package com.PeldaTro.Love.photoframes;

import common.EditorState;

/**
 * Marks feature 24 as unlocked when the reward is earned.
 */
public final class GalleryRewardUnlockListener implements l5.l_2
{
    @Override
    public final void a()
    {
        EditorState.unlockedFeatures.add( 24 );
    }
}
