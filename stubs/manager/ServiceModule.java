// Stand-in for Play's in-app update module (no Play store here): holds the app context.
package manager;

import android.content.Context;

public class ServiceModule {
    public final Context context;

    public ServiceModule(int unused, Context context) {
        this.context = context;
    }
}
