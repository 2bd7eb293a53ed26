/*
 * The colour splash canvas. setupView copies SplashActivity.workBitmap into editedBitmap, which
 * the view shows through an image matrix and which strokes are drawn into for good. The brush is a
 * stroke paint whose shader is displayBitmap, so wherever a finger passes, that bitmap's pixels at
 * the same coordinates show through. Touches are mapped back into bitmap coordinates through the
 * inverse of the display matrix, which keeps painting aligned at any zoom or pan. In mode 0 each
 * finished stroke's Path is appended to SplashActivity.history.
 */
package com.PeldaTro.Love.photoframes.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.PeldaTro.Love.photoframes.activities.SplashActivity;

/**
 * The colour splash canvas. It shows editedBitmap (the grey work copy); in draw mode 0 a finger
 * paints displayBitmap (colour, grey or a tint) into it with the brush radius and alpha, and in
 * mode 1 one finger pans and two fingers zoom.
 */
public class SplashView extends AppCompatImageView {
    /**
     * The radius in view pixels before zoom; the stroke on screen is 2 × brushRadius × zoomFactor
     * wide.
     */
    public float brushRadius = 30f;
    public int alpha = 255;
    public float zoomFactor = 1f;
    public Bitmap editedBitmap;
    /**
     * 1 pans and zooms; every other value paints.
     */
    public int drawMode;
    public Bitmap displayBitmap;
    private Canvas editCanvas;
    private final Paint brush = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    /**
     * baseScale fits the picture to the view. panX and panY are screen offsets, lastX and lastY
     * the previous touch, and lastSpan the previous pinch distance.
     */
    private float baseScale = 1f, panX, panY, lastX, lastY, lastSpan;
    private Path stroke;

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        brush.setStyle(Paint.Style.STROKE);
        brush.setStrokeCap(Paint.Cap.ROUND);
        brush.setStrokeJoin(Paint.Join.ROUND);
    }

    /** Starts over from SplashActivity.workBitmap, painting the original colours. */
    public void setupView() {
        // The copy means painting never touches workBitmap, so calling setupView again starts over
        // from it.
        editedBitmap = SplashActivity.workBitmap.copy(Bitmap.Config.ARGB_8888, true);
        editCanvas = new Canvas(editedBitmap);
        setImageBitmap(editedBitmap);
        // A grey or tint bitmap chosen earlier is kept; only when none is set does the brush fall
        // back to the original colours.
        if (displayBitmap == null) {
            displayBitmap = SplashActivity.originalBitmap;
        }
        applyBitmap();
        updateBrush();
        fitToScreen();
    }

    /** The brush now paints displayBitmap. */
    public void applyBitmap() {
        // The shader has no matrix, so displayBitmap's pixels land in place only when it has
        // editedBitmap's size; CLAMP repeats edge pixels outside it.
        brush.setShader(new BitmapShader(displayBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    public void redraw() {
        invalidate();
    }

    public void updateBrush() {
        // Strokes are drawn into the bitmap, so the width is in bitmap pixels. Dividing by
        // baseScale keeps the on-screen diameter at 2 × brushRadius × zoomFactor; radius 30 on a
        // view that halves the picture gives a 120-pixel stroke in the bitmap.
        brush.setStrokeWidth(2 * brushRadius / baseScale);
        brush.setAlpha(alpha);
    }

    /** Scales the picture to fit the view, times the zoom. */
    public void fitToScreen() {
        // Before layout the view has no size; onSizeChanged calls this again once it does.
        if (editedBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The scale at which the whole picture fits: a 2000×1000 bitmap in a 1000×1000 view gives
        // min(0.5, 1) = 0.5.
        baseScale = Math.min(getWidth() / (float) editedBitmap.getWidth(), getHeight() / (float) editedBitmap.getHeight());
        // Fitting discards any pan but keeps zoomFactor.
        panX = panY = 0;
        updateMatrix();
        updateBrush();
    }

    public void centerView() {
        panX = panY = 0;
        updateMatrix();
    }

    private void updateMatrix() {
        if (editedBitmap == null) {
            return;
        }
        float scale = baseScale * zoomFactor;
        matrix.setScale(scale, scale);
        // Centres the scaled bitmap in the view, then adds the pan offset in screen pixels.
        matrix.postTranslate((getWidth() - editedBitmap.getWidth() * scale) / 2 + panX,
                (getHeight() - editedBitmap.getHeight() * scale) / 2 + panY);
        // onTouchEvent uses the inverse to map touches to bitmap pixels, so it must be refreshed
        // on every matrix change.
        matrix.invert(inverse);
        setImageMatrix(matrix);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitToScreen();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are ignored until setupView has made a bitmap to paint.
        if (editedBitmap == null) {
            return false;
        }
        if (drawMode == 1) {
            zoom(event);
            return true;
        }
        float[] p = {event.getX(), event.getY()};
        inverse.mapPoints(p);
        // getAction is not masked here, so a second finger going down or up lands in default and
        // ends the stroke; later moves draw nothing until a fresh down.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stroke = new Path();
                stroke.moveTo(p[0], p[1]);
                // A tap with no movement still leaves a dot.
                editCanvas.drawPoint(p[0], p[1], brush);
                break;
            case MotionEvent.ACTION_MOVE:
                if (stroke != null) {
                    stroke.lineTo(p[0], p[1]);
                    // Each move draws only the segment from the previous point into the bitmap,
                    // while the Path gathers the whole stroke for history.
                    editCanvas.drawLine(lastX, lastY, p[0], p[1], brush);
                }
                break;
            default:
                if (stroke != null) {
                    // Up, cancel and any other action append the stroke to the shared history
                    // once, then clear it.
                    SplashActivity.history.add(stroke);
                }
                stroke = null;
        }
        // Stored in bitmap coordinates for the next move's segment.
        lastX = p[0];
        lastY = p[1];
        invalidate();
        return true;
    }

    private void zoom(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The distance between the first two pointers, kept so the next move can take the
                // ratio.
                lastSpan = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
                break;
            case MotionEvent.ACTION_MOVE:
                // lastSpan is 0 before a second finger goes down and after one lifts, so a pinch
                // only scales against a fresh span.
                if (event.getPointerCount() > 1 && lastSpan > 0) {
                    float span = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
                    // Zoom is multiplied by the span ratio and held between 1× and 8×; at 2×,
                    // fingers moving from 200 to 300 pixels apart give 3×.
                    zoomFactor = Math.max(1f, Math.min(8f, zoomFactor * span / lastSpan));
                    lastSpan = span;
                    // Dividing by zoom keeps the on-screen stroke at 2 × (progress + 10) pixels
                    // while it covers less of the bitmap; progress 20 at zoom 3 gives radius 10.
                    brushRadius = (SplashActivity.sizeSeekBar.getProgress() + 10) / zoomFactor;
                    updateBrush();
                } else if (event.getPointerCount() == 1) {
                    panX += event.getX() - lastX;
                    panY += event.getY() - lastY;
                }
                // In this mode lastX and lastY hold screen coordinates, unlike drawing, where they
                // hold bitmap coordinates.
                lastX = event.getX();
                lastY = event.getY();
                updateMatrix();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Clears the span so that moves after a finger lifts do not zoom against a stale
                // distance.
                lastSpan = 0;
                break;
        }
    }
}
