// Stand-in for the Google Mobile Ads FullScreenContentCallback (no ad SDK here):
// c = dismissed, e = failed to show, h = shown.
package androidx.activity.result;

import l5.a_2;

public abstract class c_2 {
    public void c() {
    }

    public void e(a_2 error) {
    }

    public void h() {
    }
}
