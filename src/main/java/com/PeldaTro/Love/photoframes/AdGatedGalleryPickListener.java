package com.PeldaTro.Love.photoframes;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.n;

import com.google.android.gms.internal.ads.a42;
import com.google.android.gms.internal.ads.g01;

import common.EditorState;

/**
 * Shares the same click counter as the other gallery listeners and records feature 7.
 */
public final class AdGatedGalleryPickListener implements View.OnClickListener
{
    public final Getphoto owner;

    public AdGatedGalleryPickListener( Getphoto owner )
    {
        this.owner = owner;
    }

    @Override
    public void onClick( View view )
    {
        EditorState.toolMode = 7;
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

            // Cancels the earlier countdown so that two timers never both open the gallery.
            if ( owner.adTimer != null )
            {
                owner.adTimer.cancel();
            }

            owner.adTimer = new PickGalleryCountdownTimer( this, owner.delayMillis, dialog );
            owner.adTimer.start();
            dialog.show();
        }
    }
}
