package common;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * The app's dialog helper: window background colour and whether the dialog can be cancelled.
 */
public class DialogStyle {
    public static void apply(int color, Window window, Dialog dialog, boolean cancelable) {
        // Replaces the window's default background with a flat colour.
        window.setBackgroundDrawable(new ColorDrawable(color));
        dialog.setCancelable(cancelable);
    }
}
