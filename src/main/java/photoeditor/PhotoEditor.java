/*
 * Connects a PhotoEditorView's brush layer to a list of added views and an optional listener. The
 * constructor registers itself as the brush view's change listener, so every finished stroke
 * reaches onViewAdd. There the brush view is added to addedViews once more and the new count is
 * reported with view type 1.
 */
package photoeditor;

import android.content.Context;
import android.view.View;

import com.PeldaTro.Love.photoframes.Editor.PhotoEditorView;

import java.util.ArrayList;
import java.util.List;

import editorui.StickerBitmapCallback;
import glview.EditorGLSurfaceView;

/**
 * Drives the brush and sticker layers of a PhotoEditorView.
 */
public class PhotoEditor implements BrushViewChangeListener {
    public final PhotoEditorView parentView;
    public final BrushDrawingView brushDrawingView;
    public final EditorGLSurfaceView glSurfaceView;
    /**
     * Holds the brush view once per finished stroke, so its size counts strokes.
     */
    public final ArrayList<View> addedViews = new ArrayList<>();
    public final List<View> redoViews = new ArrayList<>();
    public OnPhotoEditorListener onPhotoEditorListener;

    public PhotoEditor(Builder builder) {
        parentView = builder.parentView;
        brushDrawingView = builder.brushDrawingView;
        glSurfaceView = builder.glSurfaceView;
        brushDrawingView.brushViewChangeListener = this;
    }

    public void setBrushDrawingMode(boolean enabled) {
        brushDrawingView.drawingEnabled = enabled;
    }

    public void clearBrushAllViews() {
        brushDrawingView.clearAll();
        // ArrayList.remove(Object) takes out only the first matching entry.
        addedViews.remove(brushDrawingView);
    }

    /** Draws the stickers and the brush strokes into a copy of the photo. */
    public void saveStickerAsBitmap(StickerBitmapCallback callback) {
        // The result of renderEdits reaches the callback before this method returns.
        callback.onBitmapReady(parentView.renderEdits());
    }

    @Override
    public void onViewAdd(BrushDrawingView brushDrawingView) {
        if (redoViews.size() > 0) {
            // A new stroke drops the newest redo entry.
            redoViews.remove(redoViews.size() - 1);
        }
        addedViews.add(brushDrawingView);
        if (onPhotoEditorListener != null) {
            // After three strokes this reports (1, 3).
            onPhotoEditorListener.onAddViewListener(1, addedViews.size());
        }
    }

    public static class Builder {
        public final Context context;
        public final PhotoEditorView parentView;
        public final BrushDrawingView brushDrawingView;
        public final EditorGLSurfaceView glSurfaceView;

        public Builder(Context context, PhotoEditorView parentView) {
            this.context = context;
            this.parentView = parentView;
            // The builder takes the brush and GL views from the editor view itself.
            brushDrawingView = parentView.brushDrawingView;
            glSurfaceView = parentView.glSurfaceView;
        }
    }
}
