package ui;

import android.app.Activity;
import android.view.View;

/**
 * Colours a view's background and returns the next view, so a row of tool buttons can be
 * coloured in one chained call.
 */
public class ViewTint {
    public static View tintAndFind(Activity activity, int colorId, View view, int nextId) {
        // colorId is a colour resource id, not a colour value. If nextId names no view, null comes
        // back.
        view.setBackgroundColor(activity.getResources().getColor(colorId));
        return activity.findViewById(nextId);
    }
}
