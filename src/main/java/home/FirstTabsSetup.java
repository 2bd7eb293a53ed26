package home;

import com.PeldaTro.Love.photoframes.Getphoto;

/**
 * Posted on the first tab layout: ties it to the portrait background pager once laid out.
 */
public final class FirstTabsSetup implements Runnable {
    public final Getphoto getphoto;

    public FirstTabsSetup(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void run() {
        // Posted rather than called, so it runs once the tabs are laid out.
        getphoto.firstTabs.setViewPager(getphoto.firstPager);
    }
}
