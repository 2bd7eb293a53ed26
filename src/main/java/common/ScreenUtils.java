package common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/**
 * Small screen helpers: open a screen; tint an icon with a colour resource.
 */
public class ScreenUtils {
    public static void open(Activity activity, Class<?> screen) {
        // Opens the screen on top; the calling activity stays open.
        activity.startActivity(new Intent(activity, screen));
    }

    public static void tint(Context context, int colorId, ImageView imageView) {
        // colorId is a colour resource id, not an ARGB value.
        imageView.setColorFilter(ContextCompat.getColor(context, colorId));
    }
}
