/*
 * Closes the unlock prompt from its close button and logs the tap, without unlocking anything or
 * loading an ad.
 */
package com.PeldaTro.Love.photoframes;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

public final class BgAdsNotLoadedListener implements View.OnClickListener {
    public final Dialog dialog;

    public BgAdsNotLoadedListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Log.i("Ads not loaded", "Ads not loaded");
        dialog.cancel();
    }
}
