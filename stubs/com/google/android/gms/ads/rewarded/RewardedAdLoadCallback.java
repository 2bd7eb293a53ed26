// Stand-in for the Google Mobile Ads RewardedAdLoadCallback (no ad SDK here).
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
