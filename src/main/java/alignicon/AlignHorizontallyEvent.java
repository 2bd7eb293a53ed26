/*
 * Acts only when the touch on the handle is released, and hands the work to the editor view's
 * alignCurrentSticker.
 */
package alignicon;

import android.view.MotionEvent;

import com.PeldaTro.Love.photoframes.Editor.PhotoEditorView;

import stickericon.StickerIconEvent;

/**
 * Handle that centres the selected sticker horizontally.
 */
public class AlignHorizontallyEvent implements StickerIconEvent {
    @Override
    public void onActionUp(PhotoEditorView view, MotionEvent event) {
        view.alignCurrentSticker();
    }
}
