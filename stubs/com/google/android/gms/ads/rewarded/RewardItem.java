// Stand-in for the Google Mobile Ads RewardItem (no ad SDK here): the reward a rewarded ad grants.
package com.google.android.gms.ads.rewarded;

/**
 * Has no amount or type, unlike the SDK's.
 */
public interface RewardItem {
}
