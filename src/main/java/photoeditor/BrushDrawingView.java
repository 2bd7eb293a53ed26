/*
 * Records finger strokes as paths, each with its own Paint fixed when the finger goes down, and
 * draws them in order. A finished stroke is pushed as a one-item group onto the undo stack,
 * empties the redo stack and is reported to the change listener. Touches are ignored until
 * drawingEnabled is set.
 */
package photoeditor;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.Collections;
import java.util.List;
import java.util.Stack;

/**
 * The brush layer. Each finger stroke is one group on the undo stack. Draw modes: 1 paint,
 * 2 neon (a glowing line), 3 eraser.
 */
public class BrushDrawingView extends View {

    public static final class LinePath {
        public final Path path = new Path();
        public final Paint paint;

        public LinePath(Paint paint) {
            this.paint = paint;
        }
    }

    /**
     * Every stroke, oldest first, including one still being drawn.
     */
    public final Stack<LinePath> drawnPaths = new Stack<>();
    public final Stack<List<LinePath>> undoLinePaths = new Stack<>();
    public final Stack<List<LinePath>> redoLinePaths = new Stack<>();
    public BrushViewChangeListener brushViewChangeListener;
    public int drawMode = 1;
    public int brushColor = Color.WHITE;
    public float brushSize = 20.0F;
    public float eraserSize = 50.0F;
    public boolean drawingEnabled;
    private LinePath currentPath;
    private float lastX, lastY;

    public BrushDrawingView(Context context) {
        super(context);
        // Renders this view in software, where the neon stroke's BlurMaskFilter is drawn.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setDrawMode(int drawMode) {
        this.drawMode = drawMode;
    }

    /**
     * Empties the strokes and both history stacks, so undo and redo have nothing left.
     */
    public void clearAll() {
        drawnPaths.clear();
        undoLinePaths.clear();
        redoLinePaths.clear();
        invalidate();
    }

    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(brushColor);
        paint.setStrokeWidth(brushSize);
        if (drawMode == 2) {
            // SOLID keeps the stroke opaque and adds a glow outside it; the glow radius is half
            // the brush width, so 20 gives 10.
            paint.setMaskFilter(new BlurMaskFilter(brushSize / 2.0F, BlurMaskFilter.Blur.SOLID));
        } else if (drawMode == 3) {
            paint.setColor(Color.TRANSPARENT);
            // CLEAR wipes whatever earlier strokes left under the eraser's path, at the eraser's
            // own width.
            paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.CLEAR));
            paint.setStrokeWidth(eraserSize);
        }
        return paint;
    }

    /** Draws every stroke on the canvas, on a layer of its own so the eraser clears only strokes. */
    public void drawPaths(Canvas canvas) {
        int layer = canvas.saveLayer(null, null);
        for (LinePath linePath : drawnPaths) {
            canvas.drawPath(linePath.path, linePath.paint);
        }
        canvas.restoreToCount(layer);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawPaths(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!drawingEnabled) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The paint is built now, so later colour, size or mode changes leave this stroke
                // as it is. Pushing the path at once draws it while the finger moves.
                currentPath = new LinePath(newPaint());
                currentPath.path.moveTo(x, y);
                drawnPaths.push(currentPath);
                break;
            case MotionEvent.ACTION_MOVE:
                // The last point is the control point and the midpoint is the end, which smooths
                // the line: last (10,10) and now (20,30) curve to (15,20).
                currentPath.path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                currentPath.path.lineTo(x, y);
                undoLinePaths.push(Collections.singletonList(currentPath));
                // A new stroke makes undone strokes unreachable, so the redo stack is emptied.
                redoLinePaths.clear();
                if (brushViewChangeListener != null) {
                    brushViewChangeListener.onViewAdd(this);
                }
                break;
            default:
                break;
        }
        // Kept after every event for the next move's curve.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}
