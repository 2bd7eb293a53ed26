// Stand-in for the native GPU image filter library's entry class (org.wysaid, native code not
// available here). The filters themselves run in Java in CGEImageHandler.
package org.wysaid.nativePort;

public class CGENativeLibrary {
    /** Set-up state of the library; the Java stand-in needs none. */
    public static int a;
}
