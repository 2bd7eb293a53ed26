/*
 * Click listener that cancels the dialog it was built with, so any view it is set on closes that
 * dialog.
 */
package com.PeldaTro.Love.photoframes;

import android.app.Dialog;
import android.view.View;

public final class CancelDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
    }
}
