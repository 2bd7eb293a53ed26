// Stand-in for the Google Mobile Ads LoadAdError (no ad SDK here): why a load failed.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
