package stickericon;

import android.view.MotionEvent;

import com.PeldaTro.Love.photoframes.Editor.PhotoEditorView;

/**
 * What a handle of the selected sticker does while it is touched.
 */
public interface StickerIconEvent {
    void onActionDown(PhotoEditorView view, MotionEvent event);

    void onActionMove(PhotoEditorView view, MotionEvent event);

    void onActionUp(PhotoEditorView view, MotionEvent event);
}
