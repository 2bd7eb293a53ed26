package com.PeldaTro.Love.photoframes;

import l5.l_2;

import common.EditorState;

/**
 * Reward hook: grants feature 31 only when the reward is earned.
 */
public final class SbRewardGrantListener implements l_2 {
    @Override
    public final void a() {
        EditorState.unlockedFeatures.add(31);
    }
}
