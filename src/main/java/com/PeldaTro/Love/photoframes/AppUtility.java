package com.PeldaTro.Love.photoframes;

import android.content.Context;

/** Helper that inneroffbgActivity creates for its context; none of its members is called. */
public class AppUtility {
    public AppUtility(Context context) {
    }
}
