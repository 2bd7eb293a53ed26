/*
 * Puts the sb feature behind a rewarded ad, following LockClickListener but with the sbglock view
 * and tool mode 13. While the lock view is visible, a tap shows the rewardads prompt, wiring yes
 * to SbWatchVideoClickListener and close to SbAdsNotLoadedListener. After SbUnlockAdCallback hides
 * the lock view, taps open GalleryActivity directly.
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

import common.DialogUtils;
import common.EditorState;

public final class SbRewardClickListener implements View.OnClickListener {
    public final Getphoto getphoto;

    public SbRewardClickListener(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onClick(View v) {
        // The visibility of sbglock serves as the lock flag here, and unlockedFeatures is not
        // consulted.
        if (getphoto.findViewById(R.id.sbglock).getVisibility() == View.VISIBLE) {
            Dialog dialog = DialogBuilder.build(getphoto, Window.FEATURE_NO_TITLE, R.layout.rewardads);
            // The returned view is cast to RelativeLayout, so R.id.yes in rewardads must be that
            // type.
            RelativeLayout participate = (RelativeLayout) DialogUtils.setTextAndFindView(
                    (TextView) DialogViews.findWithBackground(Color.TRANSPARENT, dialog.getWindow(), dialog, R.id.textView),
                    "Watch Video Ad to unlock feature.",
                    17,
                    dialog,
                    R.id.yes
            );
            ImageView cancel = (ImageView) dialog.findViewById(R.id.close);
            participate.setOnClickListener(new SbWatchVideoClickListener(this, dialog));
            cancel.setOnClickListener(new SbAdsNotLoadedListener(dialog));
            dialog.show();
        } else {
            EditorState.toolMode = 13;
            ScreenUtils.open(getphoto, GalleryActivity.class);
        }
    }
}
