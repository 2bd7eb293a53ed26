/*
 * The tab strip for the sticker pager. There is one square tab per row of
 * StickerPagerAdapter.STICKERS, showing that category's first sticker, and every tab is dimmed
 * except the one RecyclerTabLayout marks. A tap turns the pager to the same index, and the pager's
 * scroll then moves the mark.
 */
package com.PeldaTro.Love.photoframes.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import editorui.StickerPagerAdapter;

/**
 * One tab per sticker category, showing the category's first sticker. A tap turns to its page.
 */
public class StickerTabAdapter extends RecyclerTabLayout.Adapter<StickerTabAdapter.Holder> {
    public final Context context;

    public static final class Holder extends RecyclerView.ViewHolder {
        Holder(ImageView item) {
            super(item);
        }
    }

    public StickerTabAdapter(ViewPager viewPager, Context context) {
        super(viewPager);
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Tabs are 40 dp square, converted to pixels with the screen density; at density 3 that is
        // 120 px.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        ImageView item = new ImageView(context);
        item.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        item.setPadding(8, 8, 8, 8);
        Holder holder = new Holder(item);
        item.setOnClickListener(view -> {
            // The position is read at tap time rather than at creation because holders are reused;
            // a tap while the holder has no position is ignored.
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                viewPager.setCurrentItem(position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(StickerPagerAdapter.STICKERS[position][0]);
        // The marked tab is fully opaque and the others are at half opacity.
        holder.itemView.setAlpha(position == currentIndicatorPosition ? 1.0F : 0.5F);
    }

    @Override
    public int getItemCount() {
        return StickerPagerAdapter.STICKERS.length;
    }
}
