/*
 * Turns touch gestures on a view into changes of its translation, scale and rotation. A first
 * finger records its raw screen position and a second records the span and angle between pointers
 * 0 and 1. Each move applies only the change since the previous event: a drag by the raw delta, or
 * a pinch-and-twist by the span ratio and angle difference. It then stores the new values as the
 * next baseline.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

/** Moves the touched view with one finger; scales and turns it with two. */
public class MultiTouchListener implements View.OnTouchListener {
    /**
     * Baselines from the previous event; each move is applied as a delta from these, so they are
     * refreshed after every handled move.
     */
    private float lastX, lastY, lastSpan, lastAngle;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastSpan = span(event);
                lastAngle = angle(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float span = span(event), angle = angle(event);
                    if (lastSpan > 0) {
                        // Scale is multiplied by the span ratio and clamped to 0.1–10: a span
                        // growing from 100 to 150 px takes scale 1.0 to 1.5.
                        float scale = Math.max(0.1f, Math.min(10f, view.getScaleX() * span / lastSpan));
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    view.setRotation(view.getRotation() + angle - lastAngle);
                    lastSpan = span;
                    lastAngle = angle;
                } else {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // A zero span skips the next scale step, so the first two-finger move after a
                // finger lifts only sets a fresh span instead of jumping.
                lastSpan = 0;
                break;
        }
        // Returning true consumes ACTION_DOWN, which keeps the later events of the gesture coming
        // to this listener.
        return true;
    }

    private static float span(MotionEvent e) {
        return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
    }

    private static float angle(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
    }
}
