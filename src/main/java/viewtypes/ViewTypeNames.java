package viewtypes;

/**
 * Names of the editor's view types, kept as numbers: 1 is the brush layer.
 */
public final class ViewTypeNames {

    public static String nameOf(int viewType) {
        // Only 1 has a name; any other type comes back as its number, e.g. "3".
        return viewType == 1 ? "BRUSH_DRAWING" : String.valueOf(viewType);
    }
}
