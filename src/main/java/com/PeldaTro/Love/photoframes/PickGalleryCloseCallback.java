/*
 * Full-screen callback that PickGalleryCountdownTimer attaches to the interstitial. It reaches the
 * activity through timer.listener.owner.
 */
package com.PeldaTro.Love.photoframes;

import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class PickGalleryCloseCallback extends FullScreenContentCallback
{
    public final PickGalleryCountdownTimer timer;

    public PickGalleryCloseCallback( PickGalleryCountdownTimer timer )
    {
        this.timer = timer;
    }

    @Override
    public final void onAdDismissedFullScreenContent()
    {
        // Dismissal is the point at which the gallery the user tapped for is finally opened.
        timer.listener.owner.startActivity( new Intent( this.timer.listener.owner, GalleryActivity.class ) );
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error )
    {
        // A failed show still opens the gallery, and a new ad is loaded in place of this one.
        onAdDismissedFullScreenContent();
        onAdShowedFullScreenContent();
    }

    @Override
    public final void onAdShowedFullScreenContent()
    {
        // An interstitial is shown only once, so a fresh one is requested as soon as this one
        // appears. That leaves a loaded ad ready for the next gated click.
        this.timer.listener.owner.loadInterstitialAd();
    }
}
