package common;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

/**
 * The app's dialog helper: sets the window background colour and finds a view of the dialog.
 */
public class DialogViews {
    public static View findWithBackground(int color, Window window, Dialog dialog, int id) {
        window.setBackgroundDrawable(new ColorDrawable(color));
        // Null when the dialog's layout has no view with that id.
        return dialog.findViewById(id);
    }
}
