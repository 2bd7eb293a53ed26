/*
 * Edits a bitmap in place through a Canvas that wraps it, and shows that bitmap unscaled at the
 * view's origin. The y of each touch is shifted by offset, and the event is then handled by mode:
 * erase and restore draw round strokes, auto flood-clears a colour area, and extract collects a
 * lasso path that setInsideCut applies later. Before each change the bitmap is copied into
 * undoList and redoList is emptied; undo and redo move copies between the two lists. After each
 * change of the lists, updateButtons asks the hosting activity to enable or disable its undo and
 * redo images.
 */
package com.PeldaTro.Love.photoframes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows the eraser's bitmap and edits its transparency by touch. Modes: 0 zoom (no drawing),
 * 1 erase, 2 auto (clear the touched colour area), 3 extract (lasso), 4 restore. The finger offset
 * moves the brush above the finger so it stays visible.
 */
public class EraserView extends View {
    public Dialog loadingDialog;
    private final Bitmap bitmap;
    /**
     * Every drawing call on this canvas writes straight into bitmap, which must therefore be
     * mutable.
     */
    private final Canvas canvas;
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint restorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArrayList<Bitmap> undoList = new ArrayList<>();
    private final ArrayList<Bitmap> redoList = new ArrayList<>();
    private final Path lasso = new Path();
    private int mode = 1;
    private int offset;
    private int brushSize = 25;
    private int threshold = 30;
    private boolean touchEnabled = true;
    private float lastX, lastY;
    private boolean drawing;

    public EraserView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        this.canvas = new Canvas(bitmap);
        // CLEAR makes the pixels it touches fully transparent, whatever the paint's colour.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        // The shader reads a snapshot taken at construction, so restore strokes paint back the
        // original pixels at the same spots, however much has been erased since.
        restorePaint.setShader(new BitmapShader(bitmap.copy(Bitmap.Config.ARGB_8888, false), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        restorePaint.setStyle(Paint.Style.STROKE);
        restorePaint.setStrokeCap(Paint.Cap.ROUND);
        markPaint.setColor(Color.RED);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(3);
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setBrushSize(int brushSize) {
        this.brushSize = brushSize;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setMODE(int mode) {
        this.mode = mode;
        // Drops any half-drawn lasso, so it does not carry over into another mode.
        lasso.reset();
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    /** Lasso: true keeps what is inside the drawn line, false clears it. */
    public void setInsideCut(boolean inside) {
        if (lasso.isEmpty()) {
            return;
        }
        saveUndo();
        lasso.close();
        // WINDING clears the area inside the loop; INVERSE_WINDING clears everything outside it,
        // which keeps the inside.
        lasso.setFillType(inside ? Path.FillType.INVERSE_WINDING : Path.FillType.WINDING);
        Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPath(lasso, clear);
        lasso.reset();
        invalidate();
    }

    public Bitmap getFinalBitmap() {
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    public void undo() {
        step(undoList, redoList);
    }

    public void redo() {
        step(redoList, undoList);
    }

    private void step(ArrayList<Bitmap> from, ArrayList<Bitmap> to) {
        if (from.isEmpty()) {
            return;
        }
        // The current state is pushed onto the other list first, so an undo followed by a redo
        // returns to the same picture.
        to.add(bitmap.copy(Bitmap.Config.ARGB_8888, false));
        Bitmap state = from.remove(from.size() - 1);
        // drawBitmap blends over what is already there, so without this clear, pixels that are
        // transparent in the saved state would keep their current colour.
        bitmap.eraseColor(Color.TRANSPARENT);
        canvas.drawBitmap(state, 0, 0, null);
        updateButtons();
        invalidate();
    }

    private void saveUndo() {
        undoList.add(bitmap.copy(Bitmap.Config.ARGB_8888, false));
        // At most 10 states are kept; the 11th save drops the oldest one.
        if (undoList.size() > 10) {
            undoList.remove(0);
        }
        redoList.clear();
        updateButtons();
    }

    private void updateButtons() {
        // Assumes the context is an Activity; for an activity other than the two below, the images
        // are not updated.
        Activity activity = (Activity) getContext();
        ImageView undo = activity.findViewById(R.id.imageViewUndo);
        ImageView redo = activity.findViewById(R.id.imageViewRedo);
        if (activity instanceof StickerEraseActivity) {
            ((StickerEraseActivity) activity).setViewState(undo, 0, !undoList.isEmpty());
            ((StickerEraseActivity) activity).setViewState(redo, 0, !redoList.isEmpty());
        } else if (activity instanceof StickerEraseActivity1) {
            ((StickerEraseActivity1) activity).showImageOnUiThread(undo, 0, !undoList.isEmpty());
            ((StickerEraseActivity1) activity).showImageOnUiThread(redo, 0, !redoList.isEmpty());
        }
    }

    /** Clears the area of colours within the threshold of the touched one, joined to it. */
    private void autoErase(int x, int y) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // A touch outside the bitmap does nothing and adds no undo step.
        if (x < 0 || y < 0 || x >= w || y >= h) {
            return;
        }
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        int seed = px[y * w + x];
        if (Color.alpha(seed) == 0) {
            return;
        }
        saveUndo();
        // Breadth-first fill over an array queue; seen lets each pixel enter the queue at most
        // once, so w*h slots are always enough.
        int[] queue = new int[w * h];
        boolean[] seen = new boolean[w * h];
        int head = 0, tail = 0;
        queue[tail++] = y * w + x;
        seen[y * w + x] = true;
        while (head < tail) {
            int i = queue[head++];
            px[i] = 0;
            int cx = i % w, cy = i / w;
            // The four neighbours, with -1 at the edges so an index does not wrap onto the next or
            // previous row.
            int[] next = {cx > 0 ? i - 1 : -1, cx < w - 1 ? i + 1 : -1, cy > 0 ? i - w : -1, cy < h - 1 ? i + w : -1};
            for (int j : next) {
                // Each neighbour is compared with the seed colour, not with the pixel it was
                // reached from. With threshold 30 the limit is 90, so channel differences of 40,
                // 30 and 15 (85) are cleared.
                if (j >= 0 && !seen[j] && Color.alpha(px[j]) != 0
                        && Math.abs(Color.red(px[j]) - Color.red(seed)) + Math.abs(Color.green(px[j]) - Color.green(seed))
                        + Math.abs(Color.blue(px[j]) - Color.blue(seed)) <= threshold * 3) {
                    seen[j] = true;
                    queue[tail++] = j;
                }
            }
        }
        bitmap.setPixels(px, 0, w, 0, 0, w, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || mode == 0) {
            // Returning false in zoom mode lets the touch go to other handlers.
            return false;
        }
        float x = event.getX(), y = event.getY() + offset;
        Paint paint = mode == 4 ? restorePaint : erasePaint;
        // The stroke width is a diameter, twice brushSize.
        paint.setStrokeWidth(brushSize * 2);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mode == 2) {
                    autoErase((int) x, (int) y);
                } else if (mode == 3) {
                    lasso.reset();
                    lasso.moveTo(x, y);
                } else {
                    // Saving only at ACTION_DOWN makes a whole stroke a single undo step.
                    saveUndo();
                    canvas.drawPoint(x, y, paint);
                }
                drawing = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!drawing) {
                    break;
                }
                if (mode == 3) {
                    lasso.lineTo(x, y);
                } else if (mode != 2) {
                    // The line starts at the previous event's point, which is stored below for
                    // every event.
                    canvas.drawLine(lastX, lastY, x, y, paint);
                }
                break;
            default:
                // Up, cancel and any other action end the stroke; a lasso stays in place until
                // setInsideCut or setMODE.
                drawing = false;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas c) {
        c.drawBitmap(bitmap, 0, 0, null);
        // The red lasso outline is drawn only in extract mode.
        if (mode == 3 && !lasso.isEmpty()) {
            c.drawPath(lasso, markPaint);
        }
    }
}
