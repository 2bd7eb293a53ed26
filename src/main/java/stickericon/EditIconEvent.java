package stickericon;

import android.view.MotionEvent;

import com.PeldaTro.Love.photoframes.Editor.PhotoEditorView;

/**
 * Handle that opens the text editor for the selected text sticker.
 */
public class EditIconEvent implements StickerIconEvent {
    @Override
    public void onActionUp(PhotoEditorView view, MotionEvent event) {
        view.editCurrentSticker();
    }
}
