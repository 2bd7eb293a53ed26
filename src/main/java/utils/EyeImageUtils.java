/*
 * Builds paths, bounds and regions from lists of Point outlines and composes eye layers on
 * bitmaps. The compositing helpers fill a path with a caller's paint and then draw the picture
 * through a SRC_IN or caller-supplied transfer mode, so only pixels inside the outline survive.
 * They then place the layer back on the picture, screened, blurred or enlarged. Several helpers
 * attach a new target to the canvas passed in, so it no longer draws to its previous bitmap.
 */
package utils;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

import java.util.List;

/** Drawing helpers of the eye editor. */
public class EyeImageUtils {
    public static final int[] colorPalette = {0xFF1E88E5, 0xFF43A047, 0xFF8D6E63, 0xFF9E9E9E, 0xFF8E24AA, 0xFFE53935, 0xFF00ACC1, 0xFFFDD835};

    /**
     * Joins the points with straight lines into a closed polygon; an empty list gives an empty
     * path.
     */
    public static Path toPath(List points) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            Point p = (Point) points.get(i);
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        path.close();
        return path;
    }

    /** A closed curve through the midpoints of the points. */
    public static Path toSmoothPath(List points) {
        Path path = new Path();
        int n = points.size();
        // Needs at least one point, since i % n divides by the size. Running to i = n wraps the
        // curve back to its starting midpoint between points 0 and 1.
        for (int i = 0; i <= n; i++) {
            Point p = (Point) points.get(i % n), q = (Point) points.get((i + 1) % n);
            float mx = (p.x + q.x) / 2f, my = (p.y + q.y) / 2f;
            if (i == 0) {
                path.moveTo(mx, my);
            } else {
                // Each original point is only a control point, so the curve rounds off the corners
                // instead of passing through them.
                path.quadTo(p.x, p.y, mx, my);
            }
        }
        path.close();
        return path;
    }

    public static Rect pathBounds(Path path, Bitmap bitmap) {
        return createClipRect(path, bitmap, 0);
    }

    /** The path's bounds grown by pad, kept inside the bitmap and at least 1 px. */
    public static Rect createClipRect(Path path, Bitmap bitmap, int pad) {
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        // Left and top are truncated and right and bottom rounded up: bounds 10.4 to 20.2 with pad
        // 2 give 8 to 23.
        Rect r = new Rect((int) bounds.left - pad, (int) bounds.top - pad, (int) Math.ceil(bounds.right) + pad, (int) Math.ceil(bounds.bottom) + pad);
        r.left = Math.max(0, Math.min(r.left, bitmap.getWidth() - 1));
        r.top = Math.max(0, Math.min(r.top, bitmap.getHeight() - 1));
        // Clamping keeps left and top inside the bitmap and right and bottom at least one pixel
        // past them, so the rect is never empty.
        r.right = Math.max(r.left + 1, Math.min(r.right, bitmap.getWidth()));
        r.bottom = Math.max(r.top + 1, Math.min(r.bottom, bitmap.getHeight()));
        return r;
    }

    /** The area inside the eye outline, within the picture. */
    public static Region computeRegion(List points, List shared, Bitmap base) {
        Region region = new Region();
        // The outline comes from points alone, clipped to the picture's full rectangle.
        region.setPath(toPath(points), new Region(0, 0, base.getWidth(), base.getHeight()));
        return region;
    }

    public static int averageColor(Bitmap bitmap, Rect rect) {
        long r = 0, g = 0, b = 0;
        int n = 0;
        for (int y = rect.top; y < rect.bottom; y++) {
            for (int x = rect.left; x < rect.right; x++) {
                int c = bitmap.getPixel(x, y);
                r += Color.red(c);
                g += Color.green(c);
                b += Color.blue(c);
                n++;
            }
        }
        // Alpha is ignored and each channel is an integer mean; an empty rect gives black instead
        // of dividing by zero.
        return n == 0 ? Color.BLACK : Color.rgb((int) (r / n), (int) (g / n), (int) (b / n));
    }

    /** Puts into dst (the size of rect) the picture's pixels inside path, path in picture coordinates. */
    public static void drawIrisLayer(Canvas canvas, Path path, Rect rect, Bitmap src, Bitmap dst, Paint fill) {
        canvas.setBitmap(dst);
        canvas.save();
        // Shifting by the rect's corner lets path and source stay in picture coordinates while
        // landing in the rect-sized dst.
        canvas.translate(-rect.left, -rect.top);
        canvas.drawPath(path, fill);
        Paint in = new Paint();
        // SRC_IN keeps source pixels only where the path was filled.
        in.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(src, 0, 0, in);
        canvas.restore();
    }

    /** A copy of the iris blurred by radius, kept inside its outline. */
    public static Bitmap blurIris(Canvas canvas, Bitmap iris, Path path, Paint fill, Paint xfer, int radius) {
        if (iris == null || path == null) {
            return null;
        }
        // The shrink factor grows with radius: radius 10 gives f = 3, so a 90 px iris is cut to 30
        // px. The filtered scale back up smooths it like a blur.
        int f = Math.max(1, radius / 4 + 1);
        Bitmap small = Bitmap.createScaledBitmap(iris, Math.max(1, iris.getWidth() / f), Math.max(1, iris.getHeight() / f), true);
        Bitmap blurred = Bitmap.createScaledBitmap(small, iris.getWidth(), iris.getHeight(), true);
        Bitmap out = Bitmap.createBitmap(iris.getWidth(), iris.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(out);
        canvas.drawPath(path, fill);
        canvas.drawBitmap(blurred, 0, 0, xfer);
        return out;
    }

    /** Lightens the picture inside the region, with edges softened by size. */
    public static void blendFeather(int size, Bitmap src, Canvas dst, Paint blend, Region region, List points) {
        Rect b = region.getBounds();
        int pad = size + 2;
        // The layer is padded by size + 2 on each side so the blurred mask edge is not cut off:
        // size 8 pads by 10.
        Bitmap layer = Bitmap.createBitmap(b.width() + 2 * pad, b.height() + 2 * pad, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(layer);
        c.translate(pad - b.left, pad - b.top);
        Paint mask = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The mask radius is at least 1, since the blur filter needs a positive radius.
        mask.setMaskFilter(new BlurMaskFilter(Math.max(1, size), BlurMaskFilter.Blur.NORMAL));
        c.drawPath(toPath(points), mask);
        Paint in = new Paint();
        in.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The source is drawn at picture origin; the translate places it so only the feathered
        // outline area is kept.
        c.drawBitmap(src, 0, 0, in);
        Paint screen = new Paint(blend);
        // SCREEN only lightens: black layer pixels leave the picture unchanged.
        screen.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
        dst.drawBitmap(layer, b.left - pad, b.top - pad, screen);
    }

    /** Enlarges the eye inside path (clip coordinates): drawn over itself, width/2 % bigger. */
    public static void drawTintedPath(Canvas result, Canvas canvas, Bitmap src, Path path, Rect clip, Paint fill, Paint xfer, Paint blend, int width) {
        // The eye layer is clip-sized, with path in clip coordinates and the source shifted by the
        // clip corner to match.
        Bitmap eye = Bitmap.createBitmap(clip.width(), clip.height(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(eye);
        canvas.drawPath(path, fill);
        canvas.drawBitmap(src, -clip.left, -clip.top, xfer);
        // width 20 gives grow 0.1; a 100x50 clip gets dx 5 and dy 3, so a 110x56 copy is drawn
        // centred on the clip.
        float grow = width / 200f;
        int dx = Math.round(clip.width() * grow / 2), dy = Math.round(clip.height() * grow / 2);
        result.drawBitmap(eye, null, new Rect(clip.left - dx, clip.top - dy, clip.right + dx, clip.bottom + dy), blend);
    }
}
