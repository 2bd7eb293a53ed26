package photoeditor;

/**
 * Told when the brush layer gets a new stroke.
 */
public interface BrushViewChangeListener {
    /**
     * Called once per finished stroke, on finger-up or cancel.
     */
    void onViewAdd(BrushDrawingView brushDrawingView);
}
