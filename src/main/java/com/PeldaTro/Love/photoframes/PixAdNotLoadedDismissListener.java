/*
 * Close-button handler for the Pix unlock prompt. It logs an info line and cancels the dialog
 * without showing any ad.
 */
package com.PeldaTro.Love.photoframes;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

public final class PixAdNotLoadedDismissListener implements View.OnClickListener
{
    public final Dialog dialog;

    public PixAdNotLoadedDismissListener( Dialog dialog )
    {
        this.dialog = dialog;
    }

    @Override
    public void onClick( View view )
    {
        Log.i( "Ads not loaded", "Ads not loaded" );
        this.dialog.cancel();
    }
}
