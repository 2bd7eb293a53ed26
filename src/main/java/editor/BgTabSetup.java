package editor;

import com.PeldaTro.Love.photoframes.PhotoShareActivity;

/**
 * Posted on the share screen's background tabs: ties them to the background pager once laid out.
 */
public final class BgTabSetup implements Runnable {
    public final PhotoShareActivity activity;

    public BgTabSetup(PhotoShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The tabs and the pager must both exist when this runs.
        activity.bgTabLayout.setViewPager(activity.bgPager);
    }
}
