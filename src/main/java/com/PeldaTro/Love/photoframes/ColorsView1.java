/*
 * Configures FrameScreen for the framed case, with gallery code 2, adjust target 2 and pframe1 as
 * the default art, and publishes its photo view and container in static fields. Unlike ColorsView,
 * it shows no background button and sets no mBenzImage.
 */
package com.PeldaTro.Love.photoframes;

import android.view.View;
import android.widget.ImageView;

/** Portrait frame screen: a frame from home.PortraitFrameFragment drawn over the user's photo. */
public class ColorsView1 extends FrameScreen {
    public static ColorPanelDialog colorPanelAlt;
    public static ImageView colorsPreview, selectedImage;
    public static View colorsContainer;

    @Override
    int galleryCode() {
        return 2;
    }

    @Override
    int adjustTarget() {
        return 2;
    }

    @Override
    int defaultArt() {
        return R.drawable.pframe1;
    }

    @Override
    boolean framed() {
        return true;
    }

    @Override
    void bindStatics() {
        colorsPreview = selectedImage = photoView;
        colorsContainer = container;
        colorPanelAlt = new ColorPanelDialog(this, backView);
    }
}
