package editor;

import android.graphics.Bitmap;

/**
 * The photo the Adjust screen works on, and which screen gets the result.
 */
public class EditorData {
    public static Bitmap bitmap;
    /**
     * Static, so the last screen to set it wins.
     */
    public static int target;
}
