/*
 * A horizontal RecyclerView that works as a tab strip for a ViewPager. setUpWithAdapter installs
 * the adapter and listens to the pager's scrolling. The listener works out which tab to mark and
 * stores it in the adapter's currentIndicatorPosition. It then rebinds every tab, so each can draw
 * itself marked or not, and scrolls the strip so the marked tab is visible.
 */
package com.PeldaTro.Love.photoframes.adapters;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs for the pages of a ViewPager. The tab of the page on screen is marked; it moves on
 * when a page is scrolled past the position threshold.
 */
public class RecyclerTabLayout extends RecyclerView {

    /**
     * Subclasses read currentIndicatorPosition when binding to mark a tab; only the scroll
     * listener writes it, and it starts at 0, the pager's first page.
     */
    public abstract static class Adapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
        public final ViewPager viewPager;
        public int currentIndicatorPosition;

        public Adapter(ViewPager viewPager) {
            this.viewPager = viewPager;
        }
    }

    /**
     * The fraction of a page that must be scrolled past before the next tab is marked.
     */
    public float positionThreshold = 0.6F;

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
    }

    public void setPositionThreshold(float positionThreshold) {
        this.positionThreshold = positionThreshold;
    }

    public void setUpWithAdapter(final Adapter<?> adapter) {
        setAdapter(adapter);
        adapter.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // With threshold 0.6, scrolling from page 2 at offset 0.5 keeps tab 2 marked; at
                // offset 0.7 tab 3 is marked, before the page settles.
                int indicator = positionOffset > positionThreshold ? position + 1 : position;
                // Rebinding only on a change keeps notifyDataSetChanged out of the many scroll
                // callbacks that leave the mark where it is.
                if (indicator != adapter.currentIndicatorPosition) {
                    adapter.currentIndicatorPosition = indicator;
                    adapter.notifyDataSetChanged();
                    scrollToPosition(indicator);
                }
            }
        });
    }
}
