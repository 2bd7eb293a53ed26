package com.PeldaTro.Love.photoframes;

import android.view.View;

import common.ScreenUtils;

import common.EditorState;

/**
 * Adjust card: records tool 20 and opens the gallery; the editor runs that tool on the picked photo.
 */
public final class AdjustClickListener implements View.OnClickListener {
    public final Getphoto getphoto;

    public AdjustClickListener(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onClick(View v) {
        // Set this before opening the gallery. The editor reads toolMode to choose the tool for
        // the picked photo.
        EditorState.toolMode = 20;
        ScreenUtils.open(getphoto, GalleryActivity.class);
    }
}
