/*
 * Close handler for the reward-ad dialog: it logs one info line and cancels the dialog, with no ad
 * or unlock work.
 */
package com.PeldaTro.Love.photoframes;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

public final class AdsNotLoadedClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public AdsNotLoadedClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Log.i("Ads not loaded", "Ads not loaded");
        dialog.cancel();
    }
}
