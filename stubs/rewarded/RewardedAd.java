// Stand-in for the Google Mobile Ads RewardedAd (no ad SDK, no network here):
// b = load (fails unless a test made loads succeed), d = show with the reward listener,
// c = set the full-screen callback.
package rewarded;

import android.app.Activity;
import android.content.Context;
import ads.AdLoadError;
import com.google.android.gms.ads.AdRequest;
import interstitial.FullScreenAd;
import interstitial.RewardedAdLoadCallback;
import l5.l_2;
import mobileads.AdsInitializer;

public class RewardedAd extends FullScreenAd {
    public static void b(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        AdLoadError error = AdsInitializer.loadError();
        if (error != null) callback.d(error);
        else callback.g(new RewardedAd());
    }

    public void d(Activity activity, l_2 listener) {
        show(activity, listener);
    }
}
