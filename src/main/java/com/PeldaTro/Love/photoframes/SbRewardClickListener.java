package com.PeldaTro.Love.photoframes;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.internal.ads.a42;
import com.google.android.gms.internal.ads.g01;

import common.DialogUtils;
import common.EditorState;

/**
 * Entry for the sbglock feature: gated by a rewarded video while its lock badge is visible.
 */
public final class SbRewardClickListener implements View.OnClickListener {
    public final Getphoto getphoto;

    public SbRewardClickListener(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onClick(View v) {
        // The lock badge's visibility is the lock state; it is hidden only when feature 31 is
        // granted.
        if (getphoto.findViewById(R.id.sbglock).getVisibility() == View.VISIBLE) {
            Dialog dialog = a42.d(getphoto, 1, R.layout.rewardads);
            RelativeLayout participate = (RelativeLayout) DialogUtils.setTextAndFindView(
                    (TextView) androidx.recyclerview.widget.n.b(0, dialog.getWindow(), dialog, R.id.textView),
                    "Watch Video Ad to unlock feature.",
                    17,
                    dialog,
                    R.id.yes
            );
            ImageView cancel = (ImageView) dialog.findViewById(R.id.close);
            // The dialog is passed on so it can be dismissed before the ad is shown.
            participate.setOnClickListener(new SbWatchVideoClickListener(this, dialog));
            cancel.setOnClickListener(new SbAdsNotLoadedListener(dialog));
            dialog.show();
        } else {
            EditorState.toolMode = 13;
            g01.e(getphoto, GalleryActivity.class);
        }
    }
}
