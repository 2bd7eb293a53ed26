// Stand-in for Play's AppUpdateInfo (no Play store here): whether an update is available.
package manager;

public class UpdateInfo {
    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int UPDATE_AVAILABLE = 2;
    public final int availability;

    public UpdateInfo(int availability) {
        this.availability = availability;
    }
}
