/*
 * Writes debug lines to logcat under the tag AppLog.
 */
package logging;

import android.util.Log;

/**
 * Debug log of the editor.
 */
public final class AppLog {
    public static final Tree tree = new Tree();

    public static final class Tree {
        public void debug(String message, Object[] args) {
            // message is a String.format pattern filled from args.
            Log.d("AppLog", String.format(message, args));
        }
    }
}
