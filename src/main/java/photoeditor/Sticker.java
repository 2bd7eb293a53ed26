package photoeditor;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * One item on the sticker layer. Its matrix places it in the editor view's coordinates.
 */
public abstract class Sticker {
    public final Matrix matrix = new Matrix();
    public int alpha = 255;

    public abstract int getWidth();

    public abstract int getHeight();

    /** Draws the item at (0,0)-(width,height); the caller applies the matrix. */
    public abstract void drawContent(Canvas canvas);

    public void draw(Canvas canvas) {
        // Save and restore keep the matrix from affecting whatever is drawn after this sticker.
        canvas.save();
        canvas.concat(matrix);
        drawContent(canvas);
        canvas.restore();
    }

    /** The four corners in view coordinates: left-top, right-top, left-bottom, right-bottom. */
    public float[] getCorners() {
        // Pairs of x,y in the corner order above, in sticker space before mapping.
        float[] points = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    public float[] getCenter() {
        // Centre in sticker space: for example, a 100 by 40 sticker gives (50,20) before mapping.
        float[] point = {getWidth() / 2.0F, getHeight() / 2.0F};
        matrix.mapPoints(point);
        return point;
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // The touch is mapped back into sticker space and tested against the unrotated box, so
        // rotated stickers hit-test exactly.
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= getWidth() && point[1] <= getHeight();
    }
}
