package androidx.lifecycle;

import android.view.MotionEvent;

import com.PeldaTro.Love.photoframes.Editor.PhotoEditorView;

import stickericon.StickerIconEvent;

/**
 * Handle that opens the text editor for the selected text sticker.
 */
public class d0_2 implements StickerIconEvent {
    @Override
    public void onActionUp(PhotoEditorView view, MotionEvent event) {
        view.editCurrentSticker();
    }
}
