/*
 * Keeps the photo being edited and everything drawn over it. onDraw paints currentBitmap stretched
 * to the view, the child filter surface and brush layer draw above it, and dispatchDraw then
 * paints the stickers and, unless locked, the handle icons at the selected sticker's corners. A
 * touch either grabs a visible handle, whose iconEvent then gets the down, move and up events, or
 * selects the topmost sticker under the finger and drags it starting from the matrix saved at
 * ACTION_DOWN. setImageSource records each source in historyBitmaps, while setImageSourceUndoRedo
 * shows a source without touching that history.
 */
package com.PeldaTro.Love.photoframes.Editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import glview.EditorGLSurfaceView;
import photoeditor.BrushDrawingView;
import photoeditor.Sticker;
import photoeditor.TextSticker;
import stickericon.StickerIcon;

/**
 * The editor canvas: the photo, the filter view over it, the brush layer and the sticker layer
 * with the handles of the selected sticker. Every source set with setImageSource is kept in a
 * history for undo and redo.
 */
public class PhotoEditorView extends RelativeLayout {

    /**
     * Called by addSticker, removeCurrentSticker and editCurrentSticker; while the listener is
     * null these events are simply not reported.
     */
    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerEdit(Sticker sticker);
    }

    public final EditorGLSurfaceView glSurfaceView;
    public final BrushDrawingView brushDrawingView;
    public final ArrayList<Bitmap> historyBitmaps = new ArrayList<>();
    /**
     * -1 while the history is empty; otherwise the index of the shown source, with any later
     * entries kept as redo states.
     */
    public int historyIndex = -1;
    /** Keeps the centre of a dragged sticker inside the view. */
    public boolean constrained;
    public OnStickerOperationListener onStickerOperationListener;
    /**
     * Kept in drawing order, so the last sticker is on top and is the first one tested for a hit.
     */
    private final List<Sticker> stickers = new ArrayList<>();
    private List<StickerIcon> icons = new ArrayList<>();
    /**
     * The selected sticker, or null; the handles and every *CurrentSticker method act on it.
     */
    private Sticker handlingSticker;
    /**
     * Set at ACTION_DOWN when a handle is hit; while it is non-null, moves go to its iconEvent
     * instead of dragging the sticker.
     */
    private StickerIcon currentIcon;
    private boolean locked;
    private Bitmap currentBitmap;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Matrix and touch point captured at ACTION_DOWN; dragging and zooming rebuild from them on
     * every move, so changes do not pile up from event to event.
     */
    private final Matrix downMatrix = new Matrix();
    private float downX, downY;

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default, and the photo would not paint without this.
        setWillNotDraw(false);
        glSurfaceView = new EditorGLSurfaceView(context);
        addView(glSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        brushDrawingView = new BrushDrawingView(context);
        // Added after the GL surface, so brush strokes appear above the filtered photo.
        addView(brushDrawingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public EditorGLSurfaceView getGLSurfaceView() {
        return glSurfaceView;
    }

    public void setImageSource(Bitmap bitmap) {
        // A new source after an undo drops the redo entries: with [A,B,C] at index 0, B and C are
        // removed and D is appended, giving [A,D] at index 1.
        while (historyBitmaps.size() > historyIndex + 1) {
            historyBitmaps.remove(historyBitmaps.size() - 1);
        }
        historyBitmaps.add(bitmap);
        historyIndex = historyBitmaps.size() - 1;
        setImageSourceUndoRedo(bitmap);
    }

    /**
     * Used for undo and redo, so it leaves historyBitmaps and historyIndex unchanged.
     */
    public void setImageSourceUndoRedo(Bitmap bitmap) {
        currentBitmap = bitmap;
        glSurfaceView.setImageBitmap(bitmap);
        postInvalidate();
    }

    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    public void setFilterEffect(String config) {
        glSurfaceView.setFilterWithConfig(config);
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    public void setIcons(List<StickerIcon> icons) {
        this.icons = icons;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setHandlingSticker(Sticker sticker) {
        handlingSticker = sticker;
        invalidate();
    }

    public Sticker getHandlingSticker() {
        return handlingSticker;
    }

    /** Adds the sticker in the middle, at half the view's width at most, and selects it. */
    public void addSticker(Sticker sticker) {
        // Shrinks a sticker to half the view's width but never enlarges it: a view 1080 wide and a
        // sticker 800 wide give min(1, 540/800) = 0.675, and the translate then puts x at
        // (1080-540)/2 = 270.
        float scale = Math.min(1.0F, getWidth() / 2.0F / sticker.getWidth());
        // setScale replaces the whole matrix, so any earlier transform of this sticker is
        // discarded.
        sticker.matrix.setScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2.0F,
                (getHeight() - sticker.getHeight() * scale) / 2.0F);
        stickers.add(sticker);
        handlingSticker = sticker;
        if (onStickerOperationListener != null) {
            onStickerOperationListener.onStickerAdded(sticker);
        }
        invalidate();
    }

    public void removeCurrentSticker() {
        Sticker sticker = handlingSticker;
        // remove returns false for a sticker not in the list, and then nothing changes and no
        // listener is called.
        if (sticker != null && stickers.remove(sticker)) {
            handlingSticker = null;
            if (onStickerOperationListener != null) {
                onStickerOperationListener.onStickerDeleted(sticker);
            }
            invalidate();
        }
    }

    public void editCurrentSticker() {
        if (handlingSticker != null && onStickerOperationListener != null) {
            onStickerOperationListener.onStickerEdit(handlingSticker);
        }
    }

    public void flipCurrentSticker() {
        if (handlingSticker != null) {
            // preScale mirrors in the sticker's own coordinates about x = width/2, so it flips in
            // place even when the sticker is rotated or scaled.
            handlingSticker.matrix.preScale(-1.0F, 1.0F, handlingSticker.getWidth() / 2.0F, 0);
            invalidate();
        }
    }

    public void alignCurrentSticker() {
        if (handlingSticker != null) {
            // Moves horizontally only, until the sticker's centre lies on the view's vertical
            // middle line.
            handlingSticker.matrix.postTranslate(getWidth() / 2.0F - handlingSticker.getCenter()[0], 0);
            invalidate();
        }
    }

    /** Zoom and rotate handle: scales and turns the selected sticker around its centre. */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (handlingSticker == null) {
            return;
        }
        // Restarting from downMatrix makes the scale and angle relative to ACTION_DOWN; the centre
        // is then read from that restored state.
        handlingSticker.matrix.set(downMatrix);
        float[] center = handlingSticker.getCenter();
        double downDistance = Math.hypot(downX - center[0], downY - center[1]);
        double distance = Math.hypot(event.getX() - center[0], event.getY() - center[1]);
        // With a down point 100 px right of the centre and the finger now 150 px below it, the
        // scale is 1.5 and the angle is +90 degrees (screen y points down).
        double angle = Math.toDegrees(Math.atan2(event.getY() - center[1], event.getX() - center[0])
                - Math.atan2(downY - center[1], downX - center[0]));
        // A down touch exactly on the centre gives a distance of 0; the scale step is skipped but
        // the rotation still applies.
        if (downDistance > 0) {
            float scale = (float) (distance / downDistance);
            handlingSticker.matrix.postScale(scale, scale, center[0], center[1]);
        }
        handlingSticker.matrix.postRotate((float) angle, center[0], center[1]);
        invalidate();
    }

    /** The photo with the brush strokes and the stickers drawn on it, at the photo's size. */
    public Bitmap renderEdits() {
        // Needs a source to have been set. The mutable ARGB_8888 copy lets a Canvas draw on it
        // without touching the shown bitmap or the history.
        Bitmap result = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        if (getWidth() > 0 && getHeight() > 0) {
            // Strokes and sticker matrices are in view coordinates; a 1080x1440 view over a
            // 2160x2880 photo scales by 2. Before layout the size is 0 and scaling is skipped.
            canvas.scale(result.getWidth() / (float) getWidth(), result.getHeight() / (float) getHeight());
        }
        brushDrawingView.drawPaths(canvas);
        for (Sticker sticker : new ArrayList<>(stickers)) {
            sticker.draw(canvas);
        }
        return result;
    }

    private boolean showsIcon(StickerIcon icon) {
        boolean text = handlingSticker instanceof TextSticker;
        // EDIT shows only for text stickers and FLIP only for other stickers; every other icon
        // always shows.
        return !("EDIT".equals(icon.name) && !text) && !("FLIP".equals(icon.name) && text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (currentBitmap != null) {
            // A null source rect with a view-sized destination stretches the photo to fill the
            // view, ignoring its aspect ratio.
            canvas.drawBitmap(currentBitmap, null, new Rect(0, 0, getWidth(), getHeight()), paint);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so stickers and handles sit above the filter and brush layers.
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (handlingSticker != null && !locked) {
            float[] corners = handlingSticker.getCorners();
            for (StickerIcon icon : icons) {
                if (showsIcon(icon)) {
                    // gravity selects a corner in the flat getCorners array: x at gravity*2, y
                    // right after it.
                    icon.x = corners[icon.gravity * 2];
                    icon.y = corners[icon.gravity * 2 + 1];
                    icon.draw(canvas);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            // While locked, touches get the default view handling and the selection stays as it
            // is.
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                currentIcon = null;
                // Handles are checked first, so grabbing one does not reselect a sticker lying
                // under it.
                if (handlingSticker != null) {
                    for (StickerIcon icon : icons) {
                        if (showsIcon(icon) && icon.contains(downX, downY)) {
                            currentIcon = icon;
                            break;
                        }
                    }
                }
                if (currentIcon == null) {
                    // A tap on empty space clears the selection; the loop runs backwards so the
                    // topmost sticker wins.
                    handlingSticker = null;
                    for (int i = stickers.size() - 1; i >= 0; i--) {
                        if (stickers.get(i).contains(downX, downY)) {
                            handlingSticker = stickers.get(i);
                            break;
                        }
                    }
                }
                if (handlingSticker != null) {
                    downMatrix.set(handlingSticker.matrix);
                }
                if (currentIcon != null && currentIcon.iconEvent != null) {
                    currentIcon.iconEvent.onActionDown(this, event);
                }
                invalidate();
                // Returning true on down is what brings the following move and up events here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentIcon != null && currentIcon.iconEvent != null) {
                    currentIcon.iconEvent.onActionMove(this, event);
                } else if (handlingSticker != null) {
                    float dx = event.getX() - downX, dy = event.getY() - downY;
                    handlingSticker.matrix.set(downMatrix);
                    handlingSticker.matrix.postTranslate(dx, dy);
                    float[] center = handlingSticker.getCenter();
                    // Clamps the centre into the view: a centre dragged to x = -40 is moved back
                    // by +40.
                    if (constrained) {
                        handlingSticker.matrix.postTranslate(
                                Math.max(0, Math.min(getWidth(), center[0])) - center[0],
                                Math.max(0, Math.min(getHeight(), center[1])) - center[1]);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentIcon != null && currentIcon.iconEvent != null) {
                    currentIcon.iconEvent.onActionUp(this, event);
                }
                // Cleared so the next gesture starts without a handle.
                currentIcon = null;
                return true;
            default:
                return true;
        }
    }
}
