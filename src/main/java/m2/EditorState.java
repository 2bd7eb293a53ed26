package m2;

import android.graphics.Bitmap;

/**
 * What the gallery is picking a photo for, and the photo it picked.
 */
public class EditorState {
    /** The photo picked in the gallery; the editor opens it. */
    public static Bitmap selectedBitmap;
    /** 0: open the editor; 1-4: hand the photo back to a colour or frame screen. */
    public static int pendingAction;
    /**
     * All fields are static: one state shared by every screen, lost when the process is killed.
     */
    public static int pendingTarget;
    public static Bitmap savedBitmap;
    public static Bitmap currentBitmap;
}
