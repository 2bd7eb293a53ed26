// Stand-in for a Play Core Task (no Play services here): a task that already has its result.
package tasks;

import java.util.ArrayList;
import java.util.List;

public class PendingTask {
    /**
     * Unlike Play tasks, listeners wait for notifyListeners.
     */
    public final List<ListenerEntry> listeners = new ArrayList<>();
    private final Object result;

    public PendingTask(Object result) {
        this.result = result;
    }

    /** Hands the result to each listener on its executor, once. */
    public void notifyListeners() {
        for (final ListenerEntry entry : listeners) {
            entry.executor.execute(new Runnable() {
                @Override
                public void run() {
                    entry.listener.onSuccess(result);
                }
            });
        }
        listeners.clear();
    }
}
