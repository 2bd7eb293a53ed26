package glview;

import photoeditor.GLCaptureCallback;

/**
 * Reads the filtered photo from the filter view and hands it to the callback.
 */
public final class CaptureRunnable implements Runnable {
    public final EditorGLSurfaceView glView;
    public final GLCaptureCallback callback;

    public CaptureRunnable(EditorGLSurfaceView glView, GLCaptureCallback callback) {
        this.glView = glView;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Runs on the thread that calls run; through queueEvent that is the caller's own thread.
        callback.onResultBitmap(glView.getResultBitmap());
    }
}
