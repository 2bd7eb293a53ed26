package editor;

import com.PeldaTro.Love.photoframes.PhotoShareActivity;

/**
 * Posted on the share screen's frame tabs: ties them to the frame pager once laid out.
 */
public final class FrameTabSetup implements Runnable {
    public final PhotoShareActivity activity;

    public FrameTabSetup(PhotoShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The tabs and the pager must both exist when this runs.
        activity.frameTabLayout.setViewPager(activity.framePager);
    }
}
