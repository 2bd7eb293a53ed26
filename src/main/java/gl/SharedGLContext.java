package gl;

/**
 * The off-screen context the filter thumbnails are rendered in. The GPU-filter library works on
 * Bitmaps here, so the context holds nothing.
 */
public final class SharedGLContext {

    public static SharedGLContext create() {
        return new SharedGLContext();
    }

    public void makeCurrent() {
    }

    public void release() {
    }
}
