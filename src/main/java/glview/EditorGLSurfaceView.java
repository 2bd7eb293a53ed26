package glview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import org.wysaid.nativePort.CGEImageHandler;

/**
 * The filter view over the photo. GL does not draw here, so it works on Bitmaps: the filter rule is
 * applied to the photo through the GPU-filter library's image handler, and the result is drawn over
 * the photo at the filter intensity (0 shows the photo, 1 the full filter).
 */
public class EditorGLSurfaceView extends View {
    public Bitmap source, filtered;
    /**
     * Empty means no filter: filtered is then the source itself.
     */
    public String config = "";
    public float intensity = 1.0F;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public EditorGLSurfaceView(Context context) {
        super(context);
    }

    public void setImageBitmap(Bitmap bitmap) {
        source = bitmap;
        applyFilter();
    }

    /** A new filter starts at full intensity. */
    public void setFilterWithConfig(String config) {
        // Null becomes empty, so the isEmpty check in applyFilter needs no null check.
        this.config = config == null ? "" : config;
        intensity = 1.0F;
        applyFilter();
    }

    public void setFilterIntensity(float intensity) {
        this.intensity = intensity;
        // Only the blend alpha changes, so nothing is refiltered, just redrawn. postInvalidate
        // works from any thread.
        postInvalidate();
    }

    /** Runs the event at once: the work is on Bitmaps, there is no GL thread to wait for. */
    public void queueEvent(Runnable event) {
        event.run();
    }

    private void applyFilter() {
        // A null source leaves filtered null as well.
        if (source == null || config.isEmpty()) {
            filtered = source;
        } else {
            CGEImageHandler handler = new CGEImageHandler();
            handler.initWithBitmap(source);
            handler.setFilterWithConfig(config);
            handler.processFilters();
            filtered = handler.getResultBitmap();
        }
        postInvalidate();
    }

    /** The photo with the filter at the current intensity, at the photo's size. */
    public Bitmap getResultBitmap() {
        // Needs a source. The copy is mutable because a Canvas must draw into it.
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        drawResult(new Canvas(result), result.getWidth(), result.getHeight());
        return result;
    }

    private void drawResult(Canvas canvas, int width, int height) {
        Rect bounds = new Rect(0, 0, width, height);
        canvas.drawBitmap(source, null, bounds, paint);
        // Clamped to 0..1 before scaling, so 0.5 gives alpha 127 and 1.7 gives 255.
        paint.setAlpha((int) (Math.max(0.0F, Math.min(1.0F, intensity)) * 255));
        canvas.drawBitmap(filtered, null, bounds, paint);
        // Reset because the same paint draws the source unblended on the next pass.
        paint.setAlpha(255);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (source != null) {
            // Stretched over the whole view; the aspect ratio is not kept.
            drawResult(canvas, getWidth(), getHeight());
        }
    }
}
