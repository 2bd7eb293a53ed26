/*
 * A grid adapter that mixes native ad slots into a list of backgrounds. Positions come in blocks
 * of seven, six backgrounds then one ad. Only as many blocks get an ad as there are loaded ads and
 * full groups of six backgrounds. getItemCount, isAd and onBindViewHolder all derive from
 * adsShown, so changing either list without notifying the adapter shifts every later position. A
 * tap on a background passes the listener that item's image id and its index in items, not the
 * adapter position.
 */
package com.PeldaTro.Love.photoframes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.List;

/**
 * Grid adapter of the bundled backgrounds (newMovie items); once native ads have loaded, one ad
 * slot follows every AD_EVERY backgrounds. A tap on a background reports its drawable id and its
 * index in the item list.
 */
public class bgs_ofline_applovin extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static final int AD_EVERY = 6;
    private final Context context;
    private final List<Object> items;
    private final List<UnifiedNativeAd> nativeAds;
    private OnRecyclerViewItemClickListener listener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int resId, int position);
    }

    public bgs_ofline_applovin(Context context, List<Object> items, List<UnifiedNativeAd> nativeAds) {
        this.context = context;
        this.items = items;
        this.nativeAds = nativeAds;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    private int adsShown() {
        // The count is capped by both lists: 14 backgrounds and 5 ads give min(5, 2) = 2 ad slots.
        return Math.min(nativeAds.size(), items.size() / AD_EVERY);
    }

    private boolean isAd(int position) {
        // Ad slots fall at positions 6, 13, 20 and so on, and the second test drops slots beyond
        // adsShown. With 14 backgrounds and 2 ads, positions 6 and 13 are ads and the 16 entries
        // end at position 15.
        return (position + 1) % (AD_EVERY + 1) == 0 && (position + 1) / (AD_EVERY + 1) <= adsShown();
    }

    @Override
    public int getItemCount() {
        return items.size() + adsShown();
    }

    @Override
    public int getItemViewType(int position) {
        return isAd(position) ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 1 inflates the ad layout and 0 the background layout.
        View view = LayoutInflater.from(context).inflate(viewType == 1 ? R.layout.item_native_ad : R.layout.item_bg, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isAd(position)) {
            // position / 7 counts the ad blocks before this slot, so slot 6 uses ad 0 and slot 13
            // uses ad 1.
            UnifiedNativeAd ad = nativeAds.get(position / (AD_EVERY + 1));
            ((TextView) holder.itemView.findViewById(R.id.adHeadline)).setText(ad.getHeadline());
            return;
        }
        // Subtracts the ad slots already passed, capped at adsShown. With 2 ads, position 15 gives
        // 15 − min(2, 2) = 13, the last background.
        final int index = position - Math.min(position / (AD_EVERY + 1), adsShown());
        // Every entry of items that lands in a background slot is cast to newMovie.
        final newMovie item = (newMovie) items.get(index);
        ((ImageView) holder.itemView.findViewById(R.id.bgThumb)).setImageResource(item.thumb);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, item.image, index);
                }
            }
        });
    }
}
