package com.PeldaTro.Love.photoframes;

import android.view.View;

import common.ScreenUtils;

import common.EditorState;

/**
 * Body card: records tool 19 and opens the gallery; the editor runs that tool on the picked photo.
 */
public final class BodyClickListener implements View.OnClickListener {
    public final Getphoto getphoto;

    public BodyClickListener(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onClick(View v) {
        // Set this before opening the gallery. The editor reads toolMode to choose the tool for
        // the picked photo.
        EditorState.toolMode = 19;
        ScreenUtils.open(getphoto, GalleryActivity.class);
    }
}
