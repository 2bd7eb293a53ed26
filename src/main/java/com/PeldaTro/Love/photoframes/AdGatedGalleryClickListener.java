package com.PeldaTro.Love.photoframes;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.n;

import com.google.android.gms.internal.ads.a42;
import com.google.android.gms.internal.ads.g01;

import common.EditorState;

/**
 * Click handler that either opens the gallery directly or first runs a countdown that may show an
 * interstitial ad. The click counter is shared through EditorState with the other gallery
 * listeners.
 */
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

            // Only one countdown may run per owner, so a pending timer is cancelled before it is
            // replaced. Otherwise two timers could each open the gallery.
            if ( owner.adTimer != null )
            {
                owner.adTimer.cancel();
            }

            owner.adTimer = new AdGateCountdownTimerSix( this, owner.delayMillis, dialog );
            owner.adTimer.start();
            dialog.show();
        }
    }
}
