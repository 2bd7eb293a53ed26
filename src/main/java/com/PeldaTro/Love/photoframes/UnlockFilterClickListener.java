/*
 * Filter button handler on Getphoto. While the filterlock view is visible, it shows the rewardads
 * dialog: the yes button runs WatchVideoClickListener and the close image only cancels. Once
 * RewardAdCallback hides the lock after an earned reward, a tap sets toolMode 21 and opens
 * GalleryActivity directly.
 */
package com.PeldaTro.Love.photoframes;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import common.DialogBuilder;
import common.DialogViews;
import common.ScreenUtils;

import common.EditorState;
import common.DialogUtils;

public final class UnlockFilterClickListener implements View.OnClickListener {
    public final Getphoto getphoto;

    public UnlockFilterClickListener(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onClick(View view) {
        Getphoto getphoto = this.getphoto;
        // A locked filter asks the user to watch a rewarded ad first
        if (getphoto.findViewById(R.id.filterlock).getVisibility() == 0) {
            // The chained helper call that follows sets the prompt text and returns the yes view,
            // which gets a handler holding this dialog so it can close it.
            Dialog dialog = DialogBuilder.build(getphoto, Window.FEATURE_NO_TITLE, R.layout.rewardads);
            ((RelativeLayout) DialogUtils.setTextAndFindView((TextView) DialogViews.findWithBackground(Color.TRANSPARENT, dialog.getWindow(), dialog, R.id.textView), "Watch Video Ad to unlock feature.", 17, dialog, R.id.yes)).setOnClickListener(new WatchVideoClickListener(this, dialog));

            ((ImageView) dialog.findViewById(R.id.close)).setOnClickListener(new AdsNotLoadedClickListener(dialog));
            dialog.show();
        } else {
            EditorState.toolMode = 21;
            ScreenUtils.open(getphoto, GalleryActivity.class);
        }
    }
}
