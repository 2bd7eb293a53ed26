package common;

import android.widget.Toast;

import java.lang.ref.Reference;

/**
 * The one toast the editor reuses, and the context it was made for.
 */
public class EditorToast {
    /**
     * A Reference, so holding it does not by itself keep the context alive.
     */
    public static Reference owner;
    public static Toast toast;
}
