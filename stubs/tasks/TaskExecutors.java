// Stand-in for the Play Core TaskExecutors (no Play services here).
package tasks;

public class TaskExecutors {
    public static final TaskExecutor mainThread = new TaskExecutor();
}
