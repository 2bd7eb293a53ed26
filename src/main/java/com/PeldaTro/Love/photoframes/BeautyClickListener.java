/*
 * Decides whether the beauty tool opens at once or must first be unlocked by a rewarded ad.
 * Whether the beautylock view is visible is the lock state, and EditorState.unlockedFeatures
 * records an earned reward. When the tool is locked, a dialog offers the ad. When the ad is
 * dismissed, the lock is removed only if feature 6 was recorded; then toolMode 16 is set and the
 * gallery opens, the same path an unlocked tap takes at once. The rewarded ad lives on Getphoto,
 * which is asked to load a fresh one after each use or miss.
 */
package com.PeldaTro.Love.photoframes;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import common.DialogBuilder;
import common.DialogViews;
import common.ScreenUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import common.DialogUtils;
import common.EditorState;

/**
 * Beauty card (tool 16): locked behind a rewarded video while its beautylock badge is visible;
 * the earned reward grants feature 6.
 */
public final class BeautyClickListener implements View.OnClickListener {
    public final Getphoto getphoto;

    public BeautyClickListener(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onClick(View v) {
        if (getphoto.findViewById(R.id.beautylock).getVisibility() == View.VISIBLE) {
            final Dialog dialog = DialogBuilder.build(getphoto, Window.FEATURE_NO_TITLE, R.layout.rewardads);
            RelativeLayout participate = (RelativeLayout) DialogUtils.setTextAndFindView(
                    (TextView) DialogViews.findWithBackground(Color.TRANSPARENT, dialog.getWindow(), dialog, R.id.textView),
                    "Watch Video Ad to unlock feature.",
                    17,
                    dialog,
                    R.id.yes
            );
            ImageView cancel = (ImageView) dialog.findViewById(R.id.close);
            participate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The offer dialog closes before the ad appears, whether or not an ad is
                    // available.
                    dialog.cancel();
                    if (getphoto.rewardedAd != null) {
                        getphoto.rewardedAd.show(getphoto, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(RewardItem rewardItem) {
                                EditorState.unlockedFeatures.add(6);
                            }
                        });
                        getphoto.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // A rewarded ad can be shown only once, so the reference is
                                // dropped before the reward check; loadRewardedAd below replaces
                                // it.
                                getphoto.rewardedAd = null;
                                // Only an earned reward unlocks; an ad closed early keeps the lock.
                                if (EditorState.unlockedFeatures.contains(6)) {
                                    getphoto.findViewById(R.id.beautylock).setVisibility(View.GONE);
                                    EditorState.toolMode = 16;
                                    ScreenUtils.open(getphoto, GalleryActivity.class);
                                }
                                getphoto.loadRewardedAd();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError error) {
                                // No reload is started here, so the next tap on the offer finds
                                // rewardedAd null, shows the toast and starts a load.
                                getphoto.rewardedAd = null;
                            }
                        });
                    } else {
                        // A missing ad is reported as no connection and a load is started, so a
                        // later tap may succeed.
                        Toast.makeText(getphoto, "No Internet", Toast.LENGTH_SHORT).show();
                        getphoto.loadRewardedAd();
                    }
                }
            });
            cancel.setOnClickListener(new CancelDialogListener(dialog));
            dialog.show();
        } else {
            // On the unlocked path the gallery opens at once with toolMode 16.
            EditorState.toolMode = 16;
            ScreenUtils.open(getphoto, GalleryActivity.class);
        }
    }
}
