package com.google.android.gms.internal.ads;

import android.view.MotionEvent;

import com.PeldaTro.Love.photoframes.Editor.PhotoEditorView;

import stickericon.StickerIconEvent;

/**
 * Handle that mirrors the selected sticker left to right.
 */
public class yi0 implements StickerIconEvent {
    @Override
    public void onActionUp(PhotoEditorView view, MotionEvent event) {
        view.flipCurrentSticker();
    }
}
