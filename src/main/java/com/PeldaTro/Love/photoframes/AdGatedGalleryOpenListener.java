package com.PeldaTro.Love.photoframes;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.n;

import com.google.android.gms.internal.ads.a42;
import com.google.android.gms.internal.ads.g01;

import common.EditorState;

/**
 * Same shared click-count gating as the other gallery listeners, but it records feature 3.
 */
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
        EditorState.galleryClickCount++;

        // an interstitial is shown only on the second click and on every fourth click
        if ( EditorState.galleryClickCount != 2 && EditorState.galleryClickCount % 4 != 0 )
        {
            g01.e( owner, GalleryActivity.class );
        }
        else
        {
            Dialog dialog = a42.d( owner, 1, R.layout.adsloading );
            n.g(0, dialog.getWindow(), dialog, false );

            if ( owner.adTimer != null )
            {
                owner.adTimer.cancel();
            }

            // Replaces any pending timer so that only one countdown opens the gallery.
            owner.adTimer = new OpenGalleryCountdownTimer( this, owner.delayMillis, dialog );
            owner.adTimer.start();
            dialog.show();
        }
    }
}
