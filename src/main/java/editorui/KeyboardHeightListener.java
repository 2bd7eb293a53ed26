/*
 * Stores each positive keyboard height it is given in the private APP_EDITOR preferences under
 * height_of_keyboard.
 */
package editorui;

import com.PeldaTro.Love.photoframes.activities.PhotoEditorActivity;
import android.content.Context;

/**
 * Keeps the last keyboard height in the editor's preferences.
 */
public final class KeyboardHeightListener {
    public final PhotoEditorActivity activity;

    public KeyboardHeightListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    public void onKeyboardHeightChanged(int height, int orientation) {
        // Zero or negative heights are not written, so the stored value stays the last positive
        // one.
        if (height > 0) {
            activity.getSharedPreferences("APP_EDITOR", Context.MODE_PRIVATE).edit().putInt("height_of_keyboard", height).apply();
        }
    }
}
