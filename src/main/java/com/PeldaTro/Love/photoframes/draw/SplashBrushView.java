/*
 * Draws one circle in the middle of the view with brushHolder's paint, as a preview of the splash
 * brush. Callers may change that paint's colour or alpha directly, but the view only shows the
 * change on its next redraw.
 */
package com.PeldaTro.Love.photoframes.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Preview of the splash brush: a circle of the brush radius and opacity. */
public class SplashBrushView extends View {
    public boolean interactive;
    public final BrushHolder brushHolder = new BrushHolder();
    private float radius = 30f;

    public SplashBrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The value is drawn as the circle's radius in view pixels, and invalidate redraws the preview
     * at once.
     */
    public void setShapeRadiusRatio(float radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, brushHolder.paint);
    }

    public static class BrushHolder {
        /**
         * The paint starts white, and nothing in this view changes it afterwards.
         */
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public BrushHolder() {
            paint.setColor(Color.WHITE);
        }
    }
}
