package androidx.fragment.app;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * The app's dialog helper: window background colour and whether the dialog can be cancelled.
 */
public class n {
    public static void g(int color, Window window, Dialog dialog, boolean cancelable) {
        window.setBackgroundDrawable(new ColorDrawable(color));
        dialog.setCancelable(cancelable);
    }
}
