// Stand-in for the GPU-filter library's shared OpenGL context (no GL renderer here): the filter
// stand-in works on Bitmaps, so the off-screen context for the filter thumbnails holds nothing.
package gl;

public final class SharedGLContext {

    public static SharedGLContext create() {
        return new SharedGLContext();
    }

    public void makeCurrent() {
    }

    public void release() {
    }
}
