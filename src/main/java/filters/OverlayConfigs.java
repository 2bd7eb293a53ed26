/*
 * A static table of 31 overlays. There are ten colours (red, orange, yellow, green, cyan, blue,
 * violet, pink, white and grey), each in screen, multiply and overlay blend mode at intensity 50.
 * The last entry is a warm "Sun leak" in screen mode at intensity 70. Each entry is a name and a
 * pixblend rule string in the same shape the filter table uses.
 */
package filters;

/**
 * The overlays of the overlay panel: a colour laid over the photo with a blend mode, as a rule
 * string ("@pixblend mode r g b a intensity") for the GPU-filter library (org.wysaid.nativePort).
 */
public final class OverlayConfigs {

    /**
     * Adds nothing to FilterConfig, so overlay lists can be handled by code written for filters.
     */
    public static final class OverlayConfig extends FilterConfigs.FilterConfig {
        public OverlayConfig(String name, String config) {
            super(name, config);
        }
    }

    /**
     * Screen gives 1-(1-a)(1-b), so it only lightens: at full strength Red screen turns a 0.5 grey
     * pixel into (1, 0.5, 0.5), and White screen turns everything white. Multiply gives a*b, so it
     * only darkens: White multiply changes nothing and Grey multiply halves each channel. Overlay
     * with a 0.5 grey gives back the base pixel in both branches (2*a*0.5 = a and 1-2*(1-a)*0.5 =
     * a), so Grey overlay leaves the photo unchanged.
     */
    public static final OverlayConfig[] items = {
            new OverlayConfig("Red screen", "@pixblend screen 1 0 0 1 50"),
            new OverlayConfig("Orange screen", "@pixblend screen 1 0.5 0 1 50"),
            new OverlayConfig("Yellow screen", "@pixblend screen 1 1 0 1 50"),
            new OverlayConfig("Green screen", "@pixblend screen 0 1 0 1 50"),
            new OverlayConfig("Cyan screen", "@pixblend screen 0 1 1 1 50"),
            new OverlayConfig("Blue screen", "@pixblend screen 0 0 1 1 50"),
            new OverlayConfig("Violet screen", "@pixblend screen 0.6 0 1 1 50"),
            new OverlayConfig("Pink screen", "@pixblend screen 1 0 1 1 50"),
            new OverlayConfig("White screen", "@pixblend screen 1 1 1 1 50"),
            new OverlayConfig("Grey screen", "@pixblend screen 0.5 0.5 0.5 1 50"),
            new OverlayConfig("Red multiply", "@pixblend multiply 1 0 0 1 50"),
            new OverlayConfig("Orange multiply", "@pixblend multiply 1 0.5 0 1 50"),
            new OverlayConfig("Yellow multiply", "@pixblend multiply 1 1 0 1 50"),
            new OverlayConfig("Green multiply", "@pixblend multiply 0 1 0 1 50"),
            new OverlayConfig("Cyan multiply", "@pixblend multiply 0 1 1 1 50"),
            new OverlayConfig("Blue multiply", "@pixblend multiply 0 0 1 1 50"),
            new OverlayConfig("Violet multiply", "@pixblend multiply 0.6 0 1 1 50"),
            new OverlayConfig("Pink multiply", "@pixblend multiply 1 0 1 1 50"),
            new OverlayConfig("White multiply", "@pixblend multiply 1 1 1 1 50"),
            new OverlayConfig("Grey multiply", "@pixblend multiply 0.5 0.5 0.5 1 50"),
            new OverlayConfig("Red overlay", "@pixblend overlay 1 0 0 1 50"),
            new OverlayConfig("Orange overlay", "@pixblend overlay 1 0.5 0 1 50"),
            new OverlayConfig("Yellow overlay", "@pixblend overlay 1 1 0 1 50"),
            new OverlayConfig("Green overlay", "@pixblend overlay 0 1 0 1 50"),
            new OverlayConfig("Cyan overlay", "@pixblend overlay 0 1 1 1 50"),
            new OverlayConfig("Blue overlay", "@pixblend overlay 0 0 1 1 50"),
            new OverlayConfig("Violet overlay", "@pixblend overlay 0.6 0 1 1 50"),
            new OverlayConfig("Pink overlay", "@pixblend overlay 1 0 1 1 50"),
            new OverlayConfig("White overlay", "@pixblend overlay 1 1 1 1 50"),
            new OverlayConfig("Grey overlay", "@pixblend overlay 0.5 0.5 0.5 1 50"),
            new OverlayConfig("Sun leak", "@pixblend screen 1 0.8 0.3 1 70"),
    };
}
