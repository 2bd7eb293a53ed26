// Stand-in for the Google Mobile Ads AdError (no ad SDK here).
package com.google.android.gms.ads;

/**
 * The SDK's AdError also has a domain, read through getters.
 */
public class AdError {
    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
