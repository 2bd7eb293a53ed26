package common;

import android.graphics.Bitmap;

/**
 * The bitmap handed from the editor to a sub-tool screen and back.
 */
public class ToolBitmap {
    /**
     * One shared slot: the last screen to set it overwrites it.
     */
    public static Bitmap current;
}
