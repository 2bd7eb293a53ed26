/*
 * Measures the soft keyboard with a zero-width, full-height popup whose window resizes for the
 * keyboard. Every global layout of the popup's content calls onLayoutChanged. That method compares
 * the visible frame's bottom with the screen height and reports the gap and the current
 * orientation to each registered observer, even when the height has not changed.
 */
package keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import editorui.KeyboardHeightListener;

/**
 * An invisible full-height popup over the activity: when the keyboard opens it shrinks, and the
 * difference is the keyboard's height, which the observers are told.
 */
public class KeyboardHeightProvider extends PopupWindow {
    public final List<KeyboardHeightListener> observers = new ArrayList<>();
    public final View popupView;
    public View parentView;
    public final Activity activity;

    public KeyboardHeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;
        popupView = new FrameLayout(activity);
        setContentView(popupView);
        // ADJUST_RESIZE makes the popup window shrink when the keyboard shows, which is what makes
        // its visible frame change.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // With zero width the popup covers nothing on screen, while the MATCH_PARENT height lets
        // it follow the resize.
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0));
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
    }

    public void onLayoutChanged() {
        Rect visible = new Rect();
        popupView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        // With a 2000 px screen and a visible bottom of 1200, the height is 800. With the keyboard
        // closed the bottom meets the screen height, giving 0. The max turns any negative gap into
        // 0.
        int height = Math.max(0, screenHeight - visible.bottom);
        int orientation = activity.getResources().getConfiguration().orientation;
        for (KeyboardHeightListener observer : observers) {
            observer.onKeyboardHeightChanged(height, orientation);
        }
    }
}
