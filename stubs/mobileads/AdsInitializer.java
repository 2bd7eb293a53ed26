// Stand-in for Google Mobile Ads' MobileAds initialisation (no ad SDK, no network here).
// Every ad load fails, unless a test calls setTestFill(true).
package mobileads;

import android.content.Context;
import ads.AdLoadError;

public class AdsInitializer {
    private static final AdsInitializer INSTANCE = new AdsInitializer();
    private static boolean testFill;

    public static AdsInitializer getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Object listener) {
    }

    /** Only for tests: makes the following loads succeed. */
    public static void setTestFill(boolean fill) {
        testFill = fill;
    }

    /** Null when a load may succeed, else the error it fails with. */
    public static AdLoadError loadError() {
        return testFill ? null : new AdLoadError(2, "No network");
    }
}
