/*
 * Countdown that runs while the ads-loading dialog is up. When it ends, it either shows the
 * owner's loaded interstitial or opens GalleryActivity straight away.
 */
package com.PeldaTro.Love.photoframes;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;

public final class StartGalleryCountdownTimer extends CountDownTimer
{
    public final AdGatedGalleryStartListener listener;
    public final Dialog dialog;

    public StartGalleryCountdownTimer( AdGatedGalleryStartListener listener, long millisInFuture, Dialog dialog )
    {
        // Only onFinish does any work; the 50 ms interval drives the empty onTick.
        super( millisInFuture, 50 );
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onTick( long millisUntilFinished )
    {
    }

    @Override
    public final void onFinish()
    {
        if ( this.listener.owner.interstitialAd != null )
        {
            this.listener.owner.interstitialAd.show( this.listener.owner );
            this.dialog.cancel();
            // StartGalleryCloseCallback opens the gallery once the ad is dismissed or fails to
            // show.
            this.listener.owner.interstitialAd.setFullScreenContentCallback( new StartGalleryCloseCallback( this ) );
        }
        else
        {
            // With no loaded ad, the gallery opens at once and a load is requested for the next
            // gated click.
            this.listener.owner.startActivity( new Intent( this.listener.owner, GalleryActivity.class ) );
            this.dialog.cancel();
            this.listener.owner.loadInterstitialAd();
        }
    }
}
