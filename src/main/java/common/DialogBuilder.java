package common;

import android.app.Dialog;
import android.content.Context;

/**
 * Builds a dialog with the given window feature and content layout.
 */
public class DialogBuilder {
    public static Dialog build(Context context, int feature, int layoutId) {
        Dialog dialog = new Dialog(context);
        // Must come before setContentView, or Android throws.
        dialog.requestWindowFeature(feature);
        dialog.setContentView(layoutId);
        return dialog;
    }
}
