// Stand-in for the Google Mobile Ads LoadAdError (no ad SDK here): why a load failed.
package ads;

import l5.a_2;

public class AdLoadError extends a_2 {
    public AdLoadError(int code, String message) {
        super(code, message);
    }
}
