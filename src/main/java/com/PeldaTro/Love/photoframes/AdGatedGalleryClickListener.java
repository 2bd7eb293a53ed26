/*
 * Handles a tap that leads to the gallery. It records tool mode 24 and advances a click counter
 * that it shares through EditorState with the other gated listeners. It then either opens
 * GalleryActivity at once or shows a loading dialog and starts an AdGateCountdownTimerSix, which
 * it stores in owner.adTimer.
 */
package com.PeldaTro.Love.photoframes;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import common.DialogStyle;

import common.DialogBuilder;
import common.ScreenUtils;

import common.EditorState;

public final class AdGatedGalleryClickListener implements View.OnClickListener
{
    public final Getphoto owner;

    public AdGatedGalleryClickListener( Getphoto owner )
    {
        this.owner = owner;
    }

    @Override
    public void onClick( View view )
    {
        EditorState.toolMode = 24;
        // The counter is shared, so taps on different buttons advance one sequence. Counts 1, 3,
        // 5, 6 and 7 open the gallery directly, while counts 2, 4 and 8 show the dialog.
        EditorState.galleryClickCount++;

        // an interstitial is shown only on the second click and on every fourth click
        if ( EditorState.galleryClickCount != 2 && EditorState.galleryClickCount % 4 != 0 )
        {
            ScreenUtils.open( owner, GalleryActivity.class );
        }
        else
        {
            Dialog dialog = DialogBuilder.build( owner, Window.FEATURE_NO_TITLE, R.layout.adsloading );
            DialogStyle.apply(Color.TRANSPARENT, dialog.getWindow(), dialog, false );

            if ( owner.adTimer != null )
            {
                // Any earlier countdown is cancelled first, so its onFinish cannot still run
                // alongside the new one.
                owner.adTimer.cancel();
            }

            owner.adTimer = new AdGateCountdownTimerSix( this, owner.delayMillis, dialog );
            owner.adTimer.start();
            dialog.show();
        }
    }
}
