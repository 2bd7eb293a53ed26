// Stand-in for the Google Mobile Ads internal holder of the banner settings (no ad SDK here).
package com.google.android.gms.internal.ads;

public final class d30 {
    public static final fm1 b = new fm1();
}
