package com.PeldaTro.Love.photoframes;

import android.view.View;

import common.ScreenUtils;

import common.EditorState;

/**
 * Mirror card: records tool 1 and opens the gallery; the editor runs that tool on the picked photo.
 */
public final class MirrorClickListener implements View.OnClickListener {
    public final Getphoto getphoto;

    public MirrorClickListener(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void onClick(View v) {
        EditorState.toolMode = 1;
        ScreenUtils.open(getphoto, GalleryActivity.class);
    }
}
