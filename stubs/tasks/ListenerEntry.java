// Stand-in for the Play Core success-listener record of a task (no Play services here).
package tasks;

public class ListenerEntry {
    public final TaskExecutor executor;
    public final Listener listener;

    public ListenerEntry(TaskExecutor executor, Listener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    /** Told the task's result once it has one. */
    public interface Listener {
        void onSuccess(Object result);
    }
}
