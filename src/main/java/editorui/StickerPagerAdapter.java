/*
 * Builds one ViewPager page per row of STICKERS. Each page is a horizontal row of square image
 * buttons. A tap on a button adds a new DrawableSticker, made from that button's drawable
 * resource, to the photo view. The page view itself is the key object returned by instantiateItem,
 * which is why isViewFromObject compares by identity and destroyItem removes that same view.
 */
package editorui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.PeldaTro.Love.photoframes.R;
import com.PeldaTro.Love.photoframes.activities.PhotoEditorActivity;

import photoeditor.DrawableSticker;

/**
 * One page of stickers per category. A tap puts the sticker on the photo.
 */
public final class StickerPagerAdapter extends PagerAdapter {
    /**
     * Each inner array is one page, in pager order. Adding a row adds a page.
     */
    public static final int[][] STICKERS = {
            {R.drawable.sticker_circle_red, R.drawable.sticker_circle_pink, R.drawable.sticker_circle_purple},
            {R.drawable.sticker_square_yellow, R.drawable.sticker_square_blue, R.drawable.sticker_square_green}};
    public final PhotoEditorActivity activity;

    public StickerPagerAdapter(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return STICKERS.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // 64 dp converted to pixels; at a density of 2.0 each button is 128 px square.
        int size = (int) (64 * activity.getResources().getDisplayMetrics().density);
        LinearLayout page = new LinearLayout(activity);
        for (int sticker : STICKERS[position]) {
            ImageView item = new ImageView(activity);
            item.setImageResource(sticker);
            item.setPadding(12, 12, 12, 12);
            // Every tap builds a new DrawableSticker, so tapping the same button twice hands two
            // separate stickers to addSticker.
            item.setOnClickListener(view -> activity.photoEditorView.addSticker(
                    new DrawableSticker(ContextCompat.getDrawable(activity, sticker))));
            page.addView(item, new LinearLayout.LayoutParams(size, size));
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
