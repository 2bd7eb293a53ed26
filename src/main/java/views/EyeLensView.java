/*
 * Holds the eye editor's bitmaps, canvases, landmark lists, paths and paints as public fields for
 * editing code to share. It draws one bitmap at its own pixel size. The constructor makes three
 * independent mutable ARGB copies of the given picture, with canvases on the preview and shown
 * copies. refreshView copies the preview into the shown bitmap, and getFilePath saves the shown
 * bitmap as a PNG in the cache directory.
 */
package views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Region;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import face.FaceDetectionResult;

/**
 * The eye editor's picture and working state. sourceBitmap is the committed image, previewBitmap
 * (drawn through resultCanvas) the current tool's result, and the shown bitmap (displayCanvas) one
 * of the two.
 */
public class EyeLensView extends View {
    public final Context viewContext;
    public Bitmap sourceBitmap, previewBitmap, baseBitmap, displayBitmap;
    public Canvas displayCanvas, resultCanvas, eyeLensCanvas;
    /**
     * It has no bitmap yet; helpers that take a canvas, such as drawIrisLayer, attach their own
     * target with setBitmap.
     */
    public final Canvas irisCanvas = new Canvas();
    public int[] maskPixels;
    public Bitmap lensMaskBitmap, eyeLensBitmap, lensBitmap, rightLensBitmap;
    public Rect leftEyeRect, rightEyeRect, leftEyeBounds, rightEyeBounds, leftEyeClip, rightEyeClip;
    public Rect leftIrisRect, rightIrisRect, faceCropRect;
    public final ArrayList leftEyeLandmarks = new ArrayList();
    public final ArrayList rightEyeLandmarks = new ArrayList();
    public final ArrayList sharedPoints = new ArrayList();
    public Path leftEyePath, rightEyePath, leftIrisPath, rightIrisPath;
    public Point leftEyeCenter, rightEyeCenter;
    public int lensSize, currentBrushSize;
    public boolean lensSizeNeeded = true, leftEyeReady, regionsReady, paintsReady, irisReady;
    public FaceDetectionResult faceResult;
    public Region leftEyeRegion, rightEyeRegion;
    public Bitmap leftIrisBitmap, rightIrisBitmap;
    public final Paint xferPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint blendPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public EyeLensView(Context context, Bitmap bitmap) {
        super(context);
        viewContext = context;
        sourceBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // baseBitmap is the same object as sourceBitmap, not a copy, so drawing into one shows in
        // the other until either field is reassigned.
        baseBitmap = sourceBitmap;
        previewBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        resultCanvas = new Canvas(previewBitmap);
        displayBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        displayCanvas = new Canvas(displayBitmap);
    }

    /** Shows the current tool's result. */
    public void refreshView() {
        // This only draws into displayBitmap and calls no invalidate, so the screen changes when
        // the view is next drawn.
        displayCanvas.drawBitmap(previewBitmap, 0, 0, null);
    }

    /** Writes the shown picture to the cache and returns the file's path. */
    public String getFilePath() {
        // The fixed name means each call overwrites the previous file.
        File file = new File(viewContext.getCacheDir(), "eyes.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            displayBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            // A failed write is only logged; the path is still returned, so the file may be
            // missing or partial.
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored: the view is always exactly the bitmap's pixel
        // size.
        setMeasuredDimension(displayBitmap.getWidth(), displayBitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(displayBitmap, 0, 0, null);
    }
}
