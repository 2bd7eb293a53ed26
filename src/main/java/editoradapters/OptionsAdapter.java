package editoradapters;

/**
 * Holds the listener of the paint panel's colour options.
 */
public final class OptionsAdapter {

    public interface OptionListener {
        /**
         * Gets the colour value itself, not an index or a resource id.
         */
        void onColorChanged(int color);
    }
}
