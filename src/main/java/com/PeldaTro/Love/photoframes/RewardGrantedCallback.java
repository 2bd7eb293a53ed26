package com.PeldaTro.Love.photoframes;

import common.EditorState;

public final class RewardGrantedCallback implements l5.l_2 {
    @Override
    public final void a() {
        // Feature 12 is the key that RewardAdCallback checks once the rewarded ad closes; both
        // places must use the same number.
        int i = 12;
        EditorState.unlockedFeatures.add(Integer.valueOf(i));
    }
}
