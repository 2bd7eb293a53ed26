package photoeditor;

/**
 * Told when a layer of the editor gets a new view (the brush layer is type 1, BRUSH_DRAWING).
 */
public interface OnPhotoEditorListener {
    /**
     * numberOfAddedViews is the size of the editor's added-view list after the addition.
     */
    void onAddViewListener(int viewType, int numberOfAddedViews);
}
