package common;

import android.view.View;

/**
 * Mirrors a view: mode 2 flips it left to right, any other mode top to bottom. The flip turns the
 * view about its axis, so a zoom set through its scale stays as it is.
 */
public class ViewMirror {
    public static void flip(View view, int mode) {
        if (mode == 2) {
            // Toggles 0 and 180; any other angle already set turns back to 0.
            view.setRotationY(view.getRotationY() == 0f ? 180f : 0f);
        } else {
            view.setRotationX(view.getRotationX() == 0f ? 180f : 0f);
        }
    }
}
