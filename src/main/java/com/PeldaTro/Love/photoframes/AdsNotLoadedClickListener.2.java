package com.PeldaTro.Love.photoframes;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Close button of the reward dialog; it only dismisses the dialog and leaves the feature locked.
 */
public final class AdsNotLoadedClickListener implements OnClickListener {
    public final Dialog dialog;

    @Override
    public void onClick(View v) {
        Log.i("Ads not loaded", "Ads not loaded");
        this.dialog.cancel();
    }

    public AdsNotLoadedClickListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
