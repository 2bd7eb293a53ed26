package stickericon;

import android.view.MotionEvent;

import com.PeldaTro.Love.photoframes.Editor.PhotoEditorView;

/**
 * Handle that mirrors the selected sticker left to right.
 */
public class FlipIconEvent implements StickerIconEvent {
    @Override
    public void onActionUp(PhotoEditorView view, MotionEvent event) {
        view.flipCurrentSticker();
    }
}
