package callbacks;

/**
 * Told when the edited photo is to be saved and shared.
 */
public interface ImageSaveCallback {
    /**
     * The receiver decides from share what happens after the save.
     */
    void onShareRequested(boolean share);
}
