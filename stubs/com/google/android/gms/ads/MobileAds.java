// Stand-in for Google Mobile Ads' MobileAds initialisation (no ad SDK, no network here).
// Every ad load fails, unless a test calls setTestFill(true).
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static boolean testFill;

    /**
     * Never calls the listener, unlike the SDK.
     */
    public static void initialize(Context context, Object listener) {
    }

    /** Only for tests: makes the following loads succeed. */
    public static void setTestFill(boolean fill) {
        testFill = fill;
    }

    /** Null when a load may succeed, else the error it fails with. */
    public static LoadAdError loadError() {
        return testFill ? null : new LoadAdError(2, "No network");
    }
}
