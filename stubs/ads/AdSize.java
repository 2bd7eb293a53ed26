// Stand-in for the Google Mobile Ads AdSize (no ad SDK here): i = banner 320x50, q = invalid size,
// d_4 = the inline adaptive flag.
package ads;

public class AdSize {
    public static final AdSize i = new AdSize(320, 50);
    public static final AdSize q = new AdSize(0, 0);
    public final int width;
    public final int height;
    public boolean d_4;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
