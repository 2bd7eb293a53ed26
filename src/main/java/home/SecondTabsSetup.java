package home;

import com.PeldaTro.Love.photoframes.Getphoto;

/**
 * Posted on the second tab layout: ties it to the portrait frame pager once laid out.
 */
public final class SecondTabsSetup implements Runnable {
    public final Getphoto getphoto;

    public SecondTabsSetup(Getphoto getphoto) {
        this.getphoto = getphoto;
    }

    @Override
    public void run() {
        // Posted rather than called, so it runs once the tabs are laid out.
        getphoto.secondTabs.setViewPager(getphoto.secondPager);
    }
}
