package com.PeldaTro.Love.photoframes;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.internal.ads.a42;
import com.google.android.gms.internal.ads.g01;

import common.EditorState;
import common.DialogUtils;

/**
 * Opens the gallery straight away when the filter lock is hidden, otherwise offers a rewarded ad
 * to unlock it.
 */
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
            Dialog dialog = a42.d(getphoto, 1, R.layout.rewardads);
            ((RelativeLayout) DialogUtils.setTextAndFindView((TextView) androidx.recyclerview.widget.n.b(0, dialog.getWindow(), dialog, R.id.textView), "Watch Video Ad to unlock feature.", 17, dialog, R.id.yes)).setOnClickListener(new WatchVideoClickListener(this, dialog));

            ((ImageView) dialog.findViewById(R.id.close)).setOnClickListener(new AdsNotLoadedClickListener(dialog));
            dialog.show();
        } else {
            // Unlocked filters skip the dialog and go directly to the gallery.
            EditorState.toolMode = 21;
            g01.e(getphoto, GalleryActivity.class);
        }
    }
}
