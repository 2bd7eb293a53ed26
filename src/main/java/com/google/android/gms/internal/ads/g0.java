package com.google.android.gms.internal.ads;

import android.widget.Toast;

import java.lang.ref.Reference;

/**
 * The one toast the editor reuses, and the context it was made for.
 */
public class g0 {
    public static Reference q;
    public static Toast r;
}
