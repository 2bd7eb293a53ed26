// Stand-in for an internal Google Mobile Ads settings object that the banner code reads (no ad SDK here).
package com.google.android.gms.internal.ads;

public final class fm1 {
}
