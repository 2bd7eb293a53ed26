// Stand-in for the Google Mobile Ads load callback of full-screen ads (no ad SDK here):
// g = loaded (the ad), d = failed to load.
package interstitial;

import ads.AdLoadError;

public abstract class RewardedAdLoadCallback {
    public void g(Object ad) {
    }

    public void d(AdLoadError error) {
    }
}
