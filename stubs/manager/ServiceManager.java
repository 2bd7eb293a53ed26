// Stand-in for Play's AppUpdateManager (no Play store here): there is never an update.
package manager;

import android.app.Activity;
import android.content.Context;
import tasks.PendingTask;

public class ServiceManager {
    public final Context context;

    public ServiceManager(Context context) {
        this.context = context;
    }

    public PendingTask requestInfo() {
        // Always reports no update, unlike Play, which asks the store.
        return new PendingTask(new UpdateInfo(UpdateInfo.UPDATE_NOT_AVAILABLE));
    }

    /** Play's update screen cannot be shown here: no flow starts. */
    public boolean startUpdateFlowForResult(UpdateInfo info, Activity activity, int requestCode) {
        return false;
    }
}
