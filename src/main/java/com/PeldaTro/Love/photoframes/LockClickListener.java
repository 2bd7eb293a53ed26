/*
 * Puts the background feature behind a rewarded ad. While the bgclock lock view is visible, a tap
 * opens the rewardads prompt, with the yes button given to WatchVideoClickListener and the close
 * button only dismissing. Once the lock view is hidden, for example by BgUnlockAdCallback after a
 * reward, taps go straight to GalleryActivity in tool mode 10.
 */
package com.PeldaTro.Love.photoframes;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import common.DialogBuilder;
import common.DialogViews;
import common.ScreenUtils;

import common.DialogUtils;
import common.EditorState;

public final class LockClickListener implements View.OnClickListener {
    public final Getphoto getphoto;

    public LockClickListener(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onClick(View v) {
        if (getphoto.findViewById(R.id.bgclock).getVisibility() == View.VISIBLE) {
            Dialog dialog = DialogBuilder.build(getphoto, Window.FEATURE_NO_TITLE, R.layout.rewardads);
            // The returned view is cast to RelativeLayout, so R.id.yes in the rewardads layout
            // must be that type.
            RelativeLayout yes = (RelativeLayout) DialogUtils.setTextAndFindView((TextView) DialogViews.findWithBackground(Color.TRANSPARENT, dialog.getWindow(), dialog, R.id.textView), "Watch Video Ad to unlock feature.", Gravity.CENTER, dialog, R.id.yes);
            ImageView close = (ImageView) dialog.findViewById(R.id.close);
            yes.setOnClickListener(new WatchVideoClickListener(this, dialog));
            close.setOnClickListener(new BgAdsNotLoadedListener(dialog));
            dialog.show();
        } else {
            EditorState.toolMode = 10;
            ScreenUtils.open(getphoto, GalleryActivity.class);
        }
    }
}
