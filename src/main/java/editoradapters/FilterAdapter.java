/*
 * Copies each filter's name and config into two parallel lists, then builds each row in code: a 64
 * dp square thumbnail above the filter name. A tap passes that position's config string to the
 * callback. The thumbnail list is stored as given, and thumbnails are matched to filters purely by
 * index.
 */
package editoradapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import callbacks.ImageEditCallback;
import filters.FilterConfigs;

/**
 * The filter panel's list: the photo's thumbnail with each filter, and its name. A tap applies it.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.Holder> {
    public final List<Bitmap> thumbnails;
    public final ImageEditCallback listener;
    public final Context context;
    public final List<String> names = new ArrayList<>();
    public final List<String> configs = new ArrayList<>();

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;

        Holder(LinearLayout item, ImageView image, TextView name) {
            super(item);
            this.image = image;
            this.name = name;
        }
    }

    public FilterAdapter(ArrayList<Bitmap> thumbnails, ImageEditCallback listener, Context context,
                         List<? extends FilterConfigs.FilterConfig> filters) {
        this.thumbnails = thumbnails;
        this.listener = listener;
        this.context = context;
        // Both lists are filled in the same loop, so index i in each belongs to the same filter.
        for (FilterConfigs.FilterConfig filter : filters) {
            names.add(filter.name);
            configs.add(filter.config);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 64 dp in pixels, used for the thumbnail's width and height and for the name's width, so
        // the text wraps under the image.
        int size = (int) (64 * context.getResources().getDisplayMetrics().density);
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setPadding(4, 4, 4, 4);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        item.addView(image, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        name.setTextColor(0xFFFFFFFF);
        item.addView(name, new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT));
        Holder holder = new Holder(item, image, name);
        item.setOnClickListener(view -> {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                listener.onFilterSelected(configs.get(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The stored thumbnail list is the caller's, so its size can change between counting and
        // binding. A position without a thumbnail shows an empty image.
        holder.image.setImageBitmap(position < thumbnails.size() ? thumbnails.get(position) : null);
        holder.name.setText(names.get(position));
    }

    @Override
    public int getItemCount() {
        // Shows only as many rows as both lists can fill. For example, 12 filters with 8
        // thumbnails so far show 8 rows until the adapter is notified of more.
        return Math.min(configs.size(), thumbnails.size());
    }
}
