package callbacks;

import editoradapters.AdjustAdapter;

/**
 * Told when an adjustment is picked in the adjust panel.
 */
public interface ImageChangeCallback {
    /**
     * Called once per pick, with the item that was tapped.
     */
    void onAdjustSelected(AdjustAdapter.AdjustItem item);
}
