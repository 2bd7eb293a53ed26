package com.PeldaTro.Love.photoframes;

import android.view.View;

import common.ScreenUtils;

import common.EditorState;

/**
 * Frame card: records tool 17 and opens the gallery; the editor runs that tool on the picked photo.
 */
public final class FrameClickListener implements View.OnClickListener {
    public final Getphoto getphoto;

    public FrameClickListener(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onClick(View v) {
        // Set before opening the gallery so that the later steps read tool 17.
        EditorState.toolMode = 17;
        ScreenUtils.open(getphoto, GalleryActivity.class);
    }
}
