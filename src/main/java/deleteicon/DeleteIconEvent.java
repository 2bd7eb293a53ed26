/*
 * Sticker handle event that removes the currently selected sticker from the editor view once the
 * touch on the handle is released.
 */
package deleteicon;

import android.view.MotionEvent;

import com.PeldaTro.Love.photoframes.Editor.PhotoEditorView;

import stickericon.StickerIconEvent;

/**
 * Handle that removes the selected sticker.
 */
public class DeleteIconEvent implements StickerIconEvent {
    @Override
    public void onActionUp(PhotoEditorView view, MotionEvent event) {
        view.removeCurrentSticker();
    }
}
