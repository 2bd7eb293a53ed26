// Stand-in for the show logic shared by the Google Mobile Ads full-screen ads (no ad SDK here):
// showing posts "shown", then the reward (rewarded ads), then "dismissed", as the SDK reports later.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class FullScreenAd {
    private static final RewardItem REWARD = new RewardItem() {
    };
    public FullScreenContentCallback callback;
    private boolean shown;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * The activity is ignored and nothing is drawn; only the callbacks are posted to the main
     * looper.
     */
    protected void showAndReward(Activity activity, final OnUserEarnedRewardListener reward) {
        final boolean again = shown;
        shown = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    if (!again && reward != null) reward.onUserEarnedReward(REWARD);
                    return;
                }
                if (again) {
                    callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown."));
                    return;
                }
                callback.onAdShowedFullScreenContent();
                if (reward != null) reward.onUserEarnedReward(REWARD);
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
