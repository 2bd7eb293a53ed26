/*
 * Implements colour splash. The first render makes a grey copy through the saturation effect and
 * gives the brush a shader of the untouched photo. Each touch on the preview then paints a circle
 * of that shader onto the grey copy, so the photo's colour shows through where the finger goes.
 * render must have run before any touch, because onTouch draws into splash.
 */
package fragments;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import effects.BitmapEffects;

/** Colour splash: the photo turns grey and painting on it brings its colour back there. */
public class SplashFragment extends EffectFragment implements View.OnTouchListener {

    public interface SplashListener {
        void onSaveSplash(Bitmap bitmap);
    }

    public Bitmap splashBitmap;
    public SplashListener listener;
    public Bitmap splash;
    public final Paint brush = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public Bitmap render() {
        // The grey copy is made once and kept, so later renders return the same bitmap with the
        // earlier strokes still on it.
        if (splash == null) {
            splash = BitmapEffects.saturationEffect(bitmap);
            brush.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        return splash;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        preview.setOnTouchListener(this);
        return view;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Touch point from view to bitmap coordinates through the inverse of the image matrix.
        float[] point = {event.getX() - preview.getPaddingLeft(), event.getY() - preview.getPaddingTop()};
        Matrix inverse = new Matrix();
        preview.getImageMatrix().invert(inverse);
        inverse.mapPoints(point);
        // The brush radius is a fifteenth of the longer side, so a 1500x1000 photo gets a 100 px
        // circle.
        new Canvas(splash).drawCircle(point[0], point[1], Math.max(splash.getWidth(), splash.getHeight()) / 15f, brush);
        preview.invalidate();
        // Returning true consumes the down event, so the move events of the same gesture keep
        // arriving and the stroke continues.
        return true;
    }

    @Override
    public void deliver(Bitmap result) {
        listener.onSaveSplash(result);
    }
}
