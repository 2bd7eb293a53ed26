/*
 * Gate for the Pro tool. While the proflock icon is visible, a tap offers a rewarded-ad prompt;
 * once that icon is hidden, a tap sets tool mode 4 and opens GalleryActivity directly. The
 * prompt's yes view leads to ProUnlockRewardClickListener, whose callback hides the icon after a
 * reward, so later taps skip the prompt.
 */
package com.PeldaTro.Love.photoframes;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import common.DialogViews;

import common.DialogBuilder;
import common.ScreenUtils;

import common.DialogUtils;
import common.EditorState;

public final class ProLockClickListener implements View.OnClickListener
{
    public final Getphoto owner;

    public ProLockClickListener( Getphoto owner )
    {
        this.owner = owner;
    }

    @Override
    public void onClick( View view )
    {
        // the feature is locked while its lock icon is visible
        if ( this.owner.findViewById( R.id.proflock ).getVisibility() == 0 )
        {
            // A new dialog is built on each locked tap. Both of its buttons cancel it, so no
            // prompt is reused.
            Dialog rewardDialogLoad = DialogBuilder.build( this.owner, Window.FEATURE_NO_TITLE, R.layout.rewardads );
            RelativeLayout yes = (RelativeLayout) DialogUtils.setTextAndFindView(
                (TextView) DialogViews.findWithBackground(Color.TRANSPARENT, rewardDialogLoad.getWindow(), rewardDialogLoad, R.id.textView),
                "Watch Video Ad to unlock feature.",
                17,
                rewardDialogLoad,
                R.id.yes );
            // The close icon only dismisses the prompt; no ad is requested on that path.
            ImageView toHome = (ImageView) rewardDialogLoad.findViewById(R.id.close);

            yes.setOnClickListener( new ProUnlockRewardClickListener( this, rewardDialogLoad) );
            toHome.setOnClickListener( new ProAdNotLoadedDismissListener( rewardDialogLoad ) );
            rewardDialogLoad.show();
        }
        else
        {
            EditorState.toolMode = 4;
            ScreenUtils.open( this.owner, GalleryActivity.class );
        }
    }
}
