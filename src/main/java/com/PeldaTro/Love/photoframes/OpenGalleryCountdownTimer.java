/*
 * Countdown that runs while the ads-loading dialog is up. When it ends, it either shows the
 * owner's loaded interstitial or opens GalleryActivity straight away.
 */
package com.PeldaTro.Love.photoframes;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;

public final class OpenGalleryCountdownTimer extends CountDownTimer
{
    public final AdGatedGalleryOpenListener listener;
    public final Dialog dialog;

    public OpenGalleryCountdownTimer( AdGatedGalleryOpenListener listener, long millisInFuture, Dialog dialog )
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
            // The gallery is opened by the callback after the ad is dismissed or fails to show, not
            // here.
            this.listener.owner.interstitialAd.setFullScreenContentCallback( new OpenGalleryCloseCallback( this ) );
        }
        else
        {
            // With no loaded ad, the gallery opens at once. A load is requested so that the next
            // gated click may have an ad to show.
            this.listener.owner.startActivity( new Intent( this.listener.owner, GalleryActivity.class ) );
            this.dialog.cancel();
            this.listener.owner.loadInterstitialAd();
        }
    }
}
