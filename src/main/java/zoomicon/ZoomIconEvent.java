package zoomicon;

import android.view.MotionEvent;

import com.PeldaTro.Love.photoframes.Editor.PhotoEditorView;

import stickericon.StickerIconEvent;

/**
 * Handle that scales and turns the selected sticker as it is dragged.
 */
public class ZoomIconEvent implements StickerIconEvent {
    @Override
    public void onActionMove(PhotoEditorView view, MotionEvent event) {
        // Each move is passed whole to the editor view, which does the scaling and turning.
        view.zoomAndRotateCurrentSticker(event);
    }
}
