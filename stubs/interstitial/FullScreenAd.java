// Stand-in for the show logic shared by the Google Mobile Ads full-screen ads (no ad SDK here):
// showing posts "shown", then the reward (rewarded ads), then "dismissed", as the SDK reports later.
package interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import androidx.activity.result.c_2;
import l5.a_2;
import l5.l_2;

public abstract class FullScreenAd {
    public c_2 callback;
    private boolean shown;

    public void c(c_2 callback) {
        this.callback = callback;
    }

    protected void show(Activity activity, final l_2 reward) {
        final boolean again = shown;
        shown = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    if (!again && reward != null) reward.a();
                    return;
                }
                if (again) {
                    callback.e(new a_2(1, "The ad has already been shown."));
                    return;
                }
                callback.h();
                if (reward != null) reward.a();
                callback.c();
            }
        });
    }
}
