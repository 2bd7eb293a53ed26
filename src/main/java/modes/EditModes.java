package modes;

/**
 * The editor's modes, kept as ordinal + 1 (0 is none): 1 the tool bar, 2 paint, 9 text,
 * 11 filter, 15 sticker, 16 adjust, 17 overlay.
 */
public final class EditModes {
    public static final int NONE = 1;
    public static final int PAINT = 2;
    public static final int TEXT = 9;
    public static final int FILTER = 11;
    public static final int STICKER = 15;
    public static final int ADJUST = 16;
    public static final int OVERLAY = 17;

    public static int ordinal(int mode) {
        return mode - 1;
    }
}
