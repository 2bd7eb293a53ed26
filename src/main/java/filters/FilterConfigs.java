/*
 * A static table of filters for the filter panel, each a display name plus a rule string. One
 * string can hold several rules; "Noir", for example, holds a saturation rule and a contrast rule.
 * Neutral values show in the entries: brightness 0 and white multiplied in leave colours as they
 * are, and saturation 0 gives grey.
 */
package filters;

/**
 * The filters of the filter panel: a name and the filter rule string that the GPU-filter library
 * (org.wysaid.nativePort) applies. Rules used: "@adjust brightness|contrast|saturation|hue|exposure v",
 * "@adjust whitebalance temperature tint" and "@pixblend mode r g b a intensity".
 */
public final class FilterConfigs {

    /**
     * An immutable pair of a display name and its rule string. OverlayConfigs.OverlayConfig
     * extends it, so overlays can go wherever a FilterConfig is expected.
     */
    public static class FilterConfig {
        public final String name;
        public final String config;

        public FilterConfig(String name, String config) {
            this.name = name;
            this.config = config;
        }
    }

    /**
     * For a pixblend rule, the r g b a values are the colour blended with the photo on a 0..1
     * scale, and the last number is the intensity. In "Sepia", saturation 0 first makes the photo
     * grey, then multiply by (1, 0.85, 0.6) tints it. A grey pixel of 200 becomes r 200, g 170, b
     * 120 at full strength, which is a brown tone. "Original" still goes through a rule,
     * brightness 0, which leaves the photo unchanged.
     */
    public static final FilterConfig[] items = {
            new FilterConfig("Original", "@adjust brightness 0"),
            new FilterConfig("Bright", "@adjust brightness 0.25"),
            new FilterConfig("Dark", "@adjust brightness -0.25"),
            new FilterConfig("Vivid", "@adjust saturation 1.6"),
            new FilterConfig("Muted", "@adjust saturation 0.5"),
            new FilterConfig("Mono", "@adjust saturation 0"),
            new FilterConfig("Noir", "@adjust saturation 0 @adjust contrast 1.5"),
            new FilterConfig("Fade", "@adjust contrast 0.7 @adjust brightness 0.1"),
            new FilterConfig("Punch", "@adjust contrast 1.4 @adjust saturation 1.3"),
            new FilterConfig("Warm", "@adjust whitebalance 0.4 1"),
            new FilterConfig("Cool", "@adjust whitebalance -0.4 1"),
            new FilterConfig("Rose", "@adjust whitebalance 0 1.5"),
            new FilterConfig("Mint", "@adjust whitebalance 0 0.6"),
            new FilterConfig("Sunny", "@adjust exposure 0.5 @adjust whitebalance 0.3 1"),
            new FilterConfig("Night", "@adjust exposure -0.6 @adjust whitebalance -0.3 1"),
            new FilterConfig("Hue 30", "@adjust hue 30"),
            new FilterConfig("Hue 60", "@adjust hue 60"),
            new FilterConfig("Hue 90", "@adjust hue 90"),
            new FilterConfig("Hue 180", "@adjust hue 180"),
            new FilterConfig("Hue 270", "@adjust hue 270"),
            new FilterConfig("Sepia", "@adjust saturation 0 @pixblend multiply 1 0.85 0.6 1 100"),
            new FilterConfig("Gold", "@pixblend multiply 1 0.9 0.5 1 80"),
            new FilterConfig("Ocean", "@pixblend multiply 0.6 0.85 1 1 80"),
            new FilterConfig("Forest", "@pixblend multiply 0.7 1 0.7 1 80"),
            new FilterConfig("Berry", "@pixblend multiply 1 0.6 0.9 1 80"),
            new FilterConfig("Dusk", "@pixblend multiply 0.8 0.6 1 1 80"),
            new FilterConfig("Peach", "@pixblend screen 1 0.6 0.4 1 40"),
            new FilterConfig("Haze", "@pixblend screen 0.8 0.8 0.8 1 40"),
            new FilterConfig("Glow", "@pixblend screen 1 1 0.6 1 40"),
            new FilterConfig("Film", "@adjust contrast 1.2 @pixblend overlay 1 0.8 0.5 1 50"),
            new FilterConfig("Retro", "@adjust saturation 0.7 @pixblend overlay 0.9 0.7 0.4 1 60"),
            new FilterConfig("Lomo", "@adjust contrast 1.5 @adjust saturation 1.4"),
            new FilterConfig("Chrome", "@adjust contrast 1.3 @adjust saturation 0.8 @adjust brightness 0.05"),
            new FilterConfig("Silver", "@adjust saturation 0 @adjust brightness 0.15"),
            new FilterConfig("Ink", "@adjust saturation 0 @adjust contrast 2"),
            new FilterConfig("Candy", "@adjust saturation 1.8 @adjust brightness 0.1"),
    };
}
