/*
 * Supplies the settings that FrameScreen asks for on the landscape background screen, and
 * publishes its photo view and container through public static fields.
 */
package com.PeldaTro.Love.photoframes;

import android.view.View;
import android.widget.ImageView;

/** Landscape background screen: the user's photo over a background from Tab2. */
public class landView extends FrameScreen {
    public static ImageView landPreview, selectedImage;
    public static View landContainer;

    @Override
    int galleryCode() {
        return 4;
    }

    @Override
    int adjustTarget() {
        return 3;
    }

    @Override
    int defaultArt() {
        return R.drawable.walls101;
    }

    @Override
    boolean framed() {
        return false;
    }

    @Override
    void bindStatics() {
        // Both static image fields end up pointing at the same photoView object.
        landPreview = selectedImage = photoView;
        landContainer = container;
    }
}
