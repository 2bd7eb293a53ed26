/*
 * Click handler for an exit dialog's dismiss button: it logs one fixed message and cancels the
 * dialog it was built with, leaving the activity open.
 */
package com.PeldaTro.Love.photoframes;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

public final class ExitAdsNotLoadedClickListener implements OnClickListener {
    public final Dialog dialog;

    @Override
    public void onClick(View v) {
        Log.i("Ads not loaded", "Ads not loaded");
        this.dialog.cancel();
    }

    public ExitAdsNotLoadedClickListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
