/*
 * Full-screen callback for the Pro rewarded ad. On dismissal, it unlocks the tool and opens the
 * gallery only if the reward listener has recorded feature 1. It then requests a new rewarded ad
 * either way.
 */
package com.PeldaTro.Love.photoframes;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import common.EditorState;

public final class ProRewardUnlockCallback extends FullScreenContentCallback
{
    public final ProUnlockRewardClickListener clickListener;

    public ProRewardUnlockCallback( ProUnlockRewardClickListener clickListener )
    {
        this.clickListener = clickListener;
    }

    @Override
    public final void onAdDismissedFullScreenContent()
    {
        // The ad just shown is spent, so its reference is cleared first. If the user closed the ad
        // before earning the reward, 1 is absent and the lock stays visible.
        this.clickListener.listener.owner.rewardedAd = null;
        if ( EditorState.unlockedFeatures.contains( 1 ) )
        {
            // GONE is the state ProLockClickListener reads as unlocked.
            this.clickListener.listener.owner.findViewById( R.id.proflock ).setVisibility(View.GONE);
            EditorState.toolMode = 4;
            this.clickListener.listener.owner.startActivity( new Intent( this.clickListener.listener.owner, GalleryActivity.class ) );
        }
        this.clickListener.listener.owner.loadRewardedAd();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error )
    {
        // Only the reference is cleared here. A later yes tap then finds it null and takes the
        // path that requests a new ad.
        this.clickListener.listener.owner.rewardedAd = null;
    }

    @Override
    public final void onAdShowedFullScreenContent()
    {
    }
}
