/*
 * Fills a horizontal strip with one tab per page of a ViewPager's adapter and keeps the tabs'
 * selected state in step with the pager. Tabs are built once inside setViewPager from the adapter
 * present at that moment, so the pager needs its adapter first. The page-change listener added
 * there calls selectTab on every page switch.
 */
package tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A scrolling strip of tabs, one per page of a ViewPager. Each tab is made by createTabView, so a
 * subclass can restyle it; a tap selects its page and the page shown marks its tab.
 */
public class BaseTabLayout extends HorizontalScrollView {
    public final LinearLayout tabStrip;
    public ViewPager viewPager;

    public BaseTabLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setHorizontalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        // The strip is as wide as its tabs, so it can grow wider than the scroll view and scroll.
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public TextView createTabView(CharSequence title) {
        TextView tabView = new TextView(getContext());
        tabView.setText(title);
        tabView.setGravity(Gravity.CENTER);
        // 12 dp in pixels: at a density of 2.0 that is 24 px.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tabView.setPadding(pad, 0, pad, 0);
        return tabView;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Old tabs are removed before the new ones are built.
        tabStrip.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Copied to a final local so each click listener keeps its own page.
            final int position = i;
            TextView tabView = createTabView(adapter.getPageTitle(i));
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tabView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // Marks the tab of the page already showing, since no page-selected event fires for it.
        selectTab(pager.getCurrentItem());
    }

    public void selectTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            // Marks exactly the tab at position; a position outside the strip leaves none
            // selected.
            tabStrip.getChildAt(i).setSelected(i == position);
        }
    }
}
