/*
 * Gives a dialog's button a click handler that cancels that dialog.
 */
package com.PeldaTro.Love.photoframes;

import android.app.Dialog;
import android.view.View;

// Cancels the given dialog when clicked
public final class DialogCancelListener implements View.OnClickListener {
    public final Dialog dialog;


    public DialogCancelListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.cancel();
    }
}
