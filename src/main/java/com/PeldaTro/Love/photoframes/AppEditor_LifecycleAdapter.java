/*
 * Routes lifecycle events to an AppEditor for the androidx lifecycle machinery, calling its
 * onMoveToForeground once the owner reaches ON_START.
 */
package com.PeldaTro.Love.photoframes;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppEditor_LifecycleAdapter implements GeneratedAdapter {
    public final AppEditor editor;

    public AppEditor_LifecycleAdapter(AppEditor appEditor) {
        this.editor = appEditor;
    }

    @Override
    public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger;
        if (logger != null) {
            hasLogger = true;
        } else {
            hasLogger = false;
        }
        // Passes with onAny set are ignored; when a logger is given, approveCall decides whether
        // the method still runs for this event, so it is not called twice.
        if (!onAny) {
            if (event == Lifecycle.Event.ON_START) {
                if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                    this.editor.onMoveToForeground();
                }
            }
        }
    }
}
