/*
 * Copies each selected pager position into the viewer activity's position field.
 */
package viewer;

import androidx.viewpager.widget.ViewPager;

import com.PeldaTro.Love.photoframes.activity.FullViewActivity;

/**
 * Keeps the viewer's position on the page shown.
 */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final FullViewActivity activity;

    public PageChangeListener(FullViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Called after a swipe settles or a page is set, so the field follows what is on screen.
        activity.position = position;
    }
}
