package fragments;

/** Holds the tool listener type that the photo editor declares. */
public class ToolFragment {

    /**
     * An empty marker type that declares no methods.
     */
    public interface ToolListener {
    }
}
