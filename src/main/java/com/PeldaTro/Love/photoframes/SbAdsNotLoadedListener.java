/*
 * Dismisses the sb unlock prompt from its close button and logs the tap, leaving the lock in
 * place.
 */
package com.PeldaTro.Love.photoframes;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

public final class SbAdsNotLoadedListener implements View.OnClickListener {
    public final Dialog dialog;

    public SbAdsNotLoadedListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Log.i("Ads not loaded", "Ads not loaded");
        dialog.cancel();
    }
}
