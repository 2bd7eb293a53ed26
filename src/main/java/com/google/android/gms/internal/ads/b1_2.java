package com.google.android.gms.internal.ads;

import android.graphics.Bitmap;

/**
 * The bitmap handed from the editor to a sub-tool screen and back.
 */
public class b1_2 {
    public static Bitmap E;
}
