/*
 * Static dialog helpers that set a message's text and gravity, then hand back the dialog's window
 * or one of its views. A builder-based string join is included as well.
 */
package common;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * Fills the message of the app's small dialogs.
 */
public class DialogUtils {
    public static Window setMessage(TextView textView, String message, int gravity, Dialog dialog) {
        textView.setText(message);
        textView.setGravity(gravity);
        return dialog.getWindow();
    }

    public static View setTextAndFindView(TextView textView, String message, int gravity, Dialog dialog, int id) {
        // Called only for its side effects; the window it returns is dropped.
        setMessage(textView, message, gravity, dialog);
        return dialog.findViewById(id);
    }

    public static String joinPath(StringBuilder builder, String first, String second) {
        // Appends to the caller's builder, so any text already there prefixes the result. For
        // example, a builder holding "a" with "b" and "c" gives "abc".
        return builder.append(first).append(second).toString();
    }
}
