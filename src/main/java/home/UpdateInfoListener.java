package home;

import com.PeldaTro.Love.photoframes.Getphoto;

import manager.UpdateInfo;
import tasks.ListenerEntry;

/**
 * Gets the in-app update check's answer: when an update is available it starts the update flow,
 * whose result comes back to Getphoto.onActivityResult with request code 17326.
 */
public final class UpdateInfoListener implements ListenerEntry.Listener {
    public final Getphoto activity;

    public UpdateInfoListener(Getphoto activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        // Any other result type throws a ClassCastException here.
        UpdateInfo info = (UpdateInfo) result;
        if (info.availability == UpdateInfo.UPDATE_AVAILABLE) {
            // 17326 must match the code that Getphoto.onActivityResult checks.
            activity.component.startUpdateFlowForResult(info, activity, 17326);
        }
    }
}
