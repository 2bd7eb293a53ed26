/*
 * Handles the yes button in the Pro unlock prompt. It closes the prompt, then shows the owner's
 * rewarded ad with its reward and content callbacks; if no ad is loaded, it shows a toast and
 * requests one.
 */
package com.PeldaTro.Love.photoframes;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

public final class ProUnlockRewardClickListener implements View.OnClickListener
{
    public final ProLockClickListener listener;
    public final Dialog dialog;

    public ProUnlockRewardClickListener( ProLockClickListener listener, Dialog dialog )
    {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick( View view )
    {
        // The prompt is cancelled on both paths, so after a failed attempt the user must tap the
        // lock again.
        this.dialog.cancel();
        if ( this.listener.owner.rewardedAd != null )
        {
            this.listener.owner.rewardedAd.show( this.listener.owner, new ProRewardUnlockListener() );
            this.listener.owner.rewardedAd.setFullScreenContentCallback( new ProRewardUnlockCallback( this ) );
        }
        else
        {
            Toast.makeText( this.listener.owner, "No Internet", Toast.LENGTH_SHORT).show();
            this.listener.owner.loadRewardedAd();
        }
    }
}
