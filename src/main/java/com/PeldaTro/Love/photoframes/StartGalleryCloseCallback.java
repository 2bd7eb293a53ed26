package com.PeldaTro.Love.photoframes;

import android.content.Intent;

import androidx.activity.result.c_2;

/**
 * Opens the gallery once the interstitial is dismissed.
 */
public final class StartGalleryCloseCallback extends c_2
{
    public final StartGalleryCountdownTimer timer;

    public StartGalleryCloseCallback( StartGalleryCountdownTimer timer )
    {
        this.timer = timer;
    }

    @Override
    public final void c()
    {
        timer.listener.owner.startActivity( new Intent( this.timer.listener.owner, GalleryActivity.class ) );
    }

    @Override
    public final void e( l5.a_2 error )
    {
        // A failed show still opens the gallery, and a new ad is loaded in place of this one.
        c();
        h();
    }

    /**
     * Reloads the interstitial for the next gated click.
     */
    @Override
    public final void h()
    {
        this.timer.listener.owner.loadInterstitialAd();
    }
}
