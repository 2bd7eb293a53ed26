package stickericon;

import android.view.MotionEvent;

import com.PeldaTro.Love.photoframes.Editor.PhotoEditorView;

/**
 * What a handle of the selected sticker does while it is touched.
 */
public interface StickerIconEvent {
    /**
     * No-op defaults let a handle implement only the touch phases it uses.
     */
    default void onActionDown(PhotoEditorView view, MotionEvent event) {
    }

    default void onActionMove(PhotoEditorView view, MotionEvent event) {
    }

    default void onActionUp(PhotoEditorView view, MotionEvent event) {
    }
}
