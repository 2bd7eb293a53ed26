// Stand-in for the Google Mobile Ads InterstitialAd (no ad SDK, no network here):
// b = load (fails unless a test made loads succeed), e = show, c = set the full-screen callback.
package interstitial;

import android.app.Activity;
import android.content.Context;
import ads.AdLoadError;
import com.google.android.gms.ads.AdRequest;
import mobileads.AdsInitializer;

public class InterstitialAd extends FullScreenAd {
    public static void b(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        AdLoadError error = AdsInitializer.loadError();
        if (error != null) callback.d(error);
        else callback.g(new InterstitialAd());
    }

    public void e(Activity activity) {
        show(activity, null);
    }
}
