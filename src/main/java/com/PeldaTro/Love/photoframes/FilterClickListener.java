package com.PeldaTro.Love.photoframes;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import common.DialogUtils;
import common.DialogViews;
import common.EditorState;

public final class FilterClickListener implements OnClickListener {
    public final PhotoShareActivity owner;

    @Override
    public void onClick(View v) {
        // The id is set only on the way to the filter, here or in RewardAdCallback after the reward.
        // The visibility of the lock view is the unlock state; RewardAdCallback hides it once
        // feature 12 is earned.
        if (this.owner.findViewById(R.id.filterlock).getVisibility() == View.VISIBLE) {
            Dialog dialog = new Dialog((Context) this.owner);
            // The window feature must be requested before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.rewardads);
            TextView text = (TextView) DialogViews.findWithBackground(Color.TRANSPARENT, dialog.getWindow(), dialog, R.id.textView);
            RelativeLayout yes = (RelativeLayout) DialogUtils.setTextAndFindView(text,
                    "Watch Video Ad to unlock feature.", 17, dialog, R.id.yes);
            ImageView close = dialog.findViewById(R.id.close);
            yes.setOnClickListener(new WatchAdClickListener(this, dialog));
            close.setOnClickListener(new AdsNotLoadedClickListener(dialog));
            dialog.show();

        } else {
            EditorState.toolMode = 21;
            Context context = (Context) this.owner;
            context.startActivity(new Intent(context.getApplicationContext(), Getphoto.class)
                .addFlags(335544320)
                .addFlags(32768));
        }
    }

    public FilterClickListener(PhotoShareActivity owner) {
        this.owner = owner;
    }
}
