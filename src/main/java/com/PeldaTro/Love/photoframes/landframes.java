/*
 * Supplies FrameScreen's settings for the landscape frame screen. Its gallery code and adjust
 * target are the reverse of landView's (3 and 4 against 4 and 3), and framed() returns true.
 */
package com.PeldaTro.Love.photoframes;

import android.view.View;
import android.widget.ImageView;

/** Landscape frame screen: a frame from home.LandscapeFrameFragment drawn over the user's photo. */
public class landframes extends FrameScreen {
    public static ImageView framesPreview, selectedImage;
    public static View framesContainer;

    @Override
    int galleryCode() {
        return 3;
    }

    @Override
    int adjustTarget() {
        return 4;
    }

    @Override
    int defaultArt() {
        return R.drawable.lframe1;
    }

    @Override
    boolean framed() {
        return true;
    }

    @Override
    void bindStatics() {
        // framesPreview and selectedImage both refer to the one photoView.
        framesPreview = selectedImage = photoView;
        framesContainer = container;
    }
}
