/*
 * Configures the shared FrameScreen for the background case: gallery code 1, adjust target 1,
 * walls71 as the default art and no frame. bindStatics publishes the views in static fields so
 * other screens, such as inneroffbgActivity, can reach the live photo, background and container.
 * It also builds the own-background panel over the background view.
 */
package com.PeldaTro.Love.photoframes;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

/** Portrait background screen: the user's photo over a background from Tab1 or inneroffbgActivity. */
public class ColorsView extends FrameScreen {
    public static ColorPanelDialog colorPanel;
    public static ImageView colorsPreview, selectedImage, mBenzImage;
    public static View colorsContainer;
    /** Cleared by inneroffbgActivity when it sets a bundled background. */
    public static boolean colorclick;

    @Override
    int galleryCode() {
        return 1;
    }

    @Override
    int adjustTarget() {
        return 1;
    }

    @Override
    int defaultArt() {
        return R.drawable.walls71;
    }

    @Override
    boolean framed() {
        return false;
    }

    @Override
    void bindStatics() {
        colorsPreview = selectedImage = photoView;
        mBenzImage = backView;
        colorsContainer = container;
        colorPanel = new ColorPanelDialog(this, backView);
        // Only this screen shows the background button; it opens inneroffbgActivity titled with
        // the frame_backgrounds string.
        View more = findViewById(R.id.btnBackground);
        more.setVisibility(View.VISIBLE);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ColorsView.this, inneroffbgActivity.class);
                intent.putExtra("bgcatname", getString(R.string.frame_backgrounds));
                startActivity(intent);
            }
        });
    }
}
