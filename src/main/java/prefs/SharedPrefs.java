package prefs;

import android.content.SharedPreferences;

/**
 * The app's preferences file, opened by the home screen.
 */
public class SharedPrefs {
    public static SharedPreferences preferences;
}
