package listeners;

/** Told which entry of a StyleAdapter list was picked. */
public interface StyleSelectListener {
    /**
     * position is the index of the picked entry in the adapter's list.
     */
    void onStyleSelected(int position);
}
