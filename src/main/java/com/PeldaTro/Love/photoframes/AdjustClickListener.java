package com.PeldaTro.Love.photoframes;

import android.view.View;

import com.google.android.gms.internal.ads.g01;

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
        EditorState.toolMode = 20;
        g01.e(getphoto, GalleryActivity.class);
    }
}
