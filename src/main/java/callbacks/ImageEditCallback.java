package callbacks;

/**
 * Told when a filter or an overlay is picked in its panel.
 */
public interface ImageEditCallback {
    /**
     * Gets the picked filter or overlay as its config string.
     */
    void onFilterSelected(String config);
}
