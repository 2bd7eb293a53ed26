package crash;

import android.content.Context;
import android.util.Log;

/**
 * Logs an uncaught exception, then hands it on to the handler that was there before the first
 * CrashHandler (each screen that installs one replaces the last).
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Set at construction. Unwrapping an installed CrashHandler keeps the chain one deep, so
     * reinstalling never logs twice or loops.
     */
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler
            ? ((CrashHandler) Thread.getDefaultUncaughtExceptionHandler()).previous : Thread.getDefaultUncaughtExceptionHandler();

    public CrashHandler() {
    }

    /**
     * The context is not used.
     */
    public CrashHandler(Context context) {
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("CrashHandler", "Uncaught exception in " + thread.getName(), throwable);
        // With no earlier handler the exception is only logged.
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
