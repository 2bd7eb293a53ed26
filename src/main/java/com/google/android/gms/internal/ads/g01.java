package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/**
 * Small screen helpers: open a screen; tint an icon with a colour resource.
 */
public class g01 {
    public static void e(Activity activity, Class<?> screen) {
        activity.startActivity(new Intent(activity, screen));
    }

    public static void f(Context context, int colorId, ImageView imageView) {
        imageView.setColorFilter(ContextCompat.getColor(context, colorId));
    }
}
