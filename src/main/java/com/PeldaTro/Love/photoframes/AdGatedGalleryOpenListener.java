/*
 * Routes a tap to the gallery with tool mode 3, using the click counter it shares in EditorState
 * with the other gated listeners. When the count calls for an ad, it shows a loading dialog and
 * starts an OpenGalleryCountdownTimer. After owner.delayMillis, that timer shows the interstitial
 * or opens GalleryActivity.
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

public final class AdGatedGalleryOpenListener implements View.OnClickListener
{
    public final Getphoto owner;

    public AdGatedGalleryOpenListener( Getphoto owner )
    {
        this.owner = owner;
    }

    @Override
    public void onClick( View view )
    {
        EditorState.toolMode = 3;
        // The counter is shared, so taps on any gated button advance one sequence. Counts 1, 3, 5,
        // 6 and 7 open at once, while counts 2, 4 and 8 go through the ad.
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
                // Cancelling the previous timer keeps its onFinish from also opening the gallery.
                owner.adTimer.cancel();
            }

            owner.adTimer = new OpenGalleryCountdownTimer( this, owner.delayMillis, dialog );
            owner.adTimer.start();
            dialog.show();
        }
    }
}
