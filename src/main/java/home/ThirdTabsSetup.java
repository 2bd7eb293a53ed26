package home;

import com.PeldaTro.Love.photoframes.Getphoto;

/**
 * Posted on the landscape tab layouts: case 1 ties the landscape background tabs to their pager,
 * case 2 the landscape frame tabs.
 */
public final class ThirdTabsSetup implements Runnable {
    public final Getphoto getphoto;
    public final int which;

    public ThirdTabsSetup(Getphoto getphoto, int which) {
        this.getphoto = getphoto;
        this.which = which;
    }

    @Override
    public void run() {
        // Any value other than 1 takes the frame branch.
        if (which == 1) {
            getphoto.thirdTabs.setViewPager(getphoto.fourthPager);
        } else {
            getphoto.fourthTabs.setViewPager(getphoto.fifthPager);
        }
    }
}
