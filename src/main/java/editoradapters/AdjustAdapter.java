/*
 * Keeps a fixed list of six adjustments, each mapping its seek bar position onto its own value
 * range and formatting the result into a rule fragment. getFilterConfig joins every fragment, so a
 * change to one item still yields a rule covering all six. Each item shows as a plain text row.
 * Tapping a row makes that item the selected one, recolours the rows and reports the item to the
 * callback.
 */
package editoradapters;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import callbacks.ImageChangeCallback;

/**
 * The adjust panel's list. Each adjustment keeps its seek bar position (0..1, the middle leaves the
 * photo as it is); together they make one filter rule.
 */
public class AdjustAdapter extends RecyclerView.Adapter<AdjustAdapter.Holder> {

    public static final class AdjustItem {
        public final String name;
        public final String rule;
        public final float minValue, maxValue;
        /**
         * Starts at the midpoint, which gives (min + max) / 2. For brightness that is 0.
         */
        public float intensity = 0.5F;

        public AdjustItem(String name, String rule, float minValue, float maxValue) {
            this.name = name;
            this.rule = rule;
            this.minValue = minValue;
            this.maxValue = maxValue;
        }

        public String getConfig() {
            // A linear map from intensity to range: Hue at intensity 0.75 gives -90 + 180 × 0.75 =
            // 45, formatted as "@adjust hue 45.0". Locale.US keeps the decimal separator a dot
            // whatever the device language.
            return String.format(java.util.Locale.US, rule, minValue + (maxValue - minValue) * intensity);
        }
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        Holder(TextView item) {
            super(item);
        }
    }

    public final Context context;
    public final ImageChangeCallback adjustListener;
    public final List<AdjustItem> adjustItems = new ArrayList<>();
    public AdjustItem selectedItem;

    public AdjustAdapter(Context context, ImageChangeCallback adjustListener) {
        this.context = context;
        this.adjustListener = adjustListener;
        adjustItems.add(new AdjustItem("Brightness", "@adjust brightness %.2f", -0.5F, 0.5F));
        adjustItems.add(new AdjustItem("Contrast", "@adjust contrast %.2f", 0.5F, 1.5F));
        adjustItems.add(new AdjustItem("Saturation", "@adjust saturation %.2f", 0.0F, 2.0F));
        adjustItems.add(new AdjustItem("Exposure", "@adjust exposure %.2f", -1.0F, 1.0F));
        adjustItems.add(new AdjustItem("Hue", "@adjust hue %.1f", -90.0F, 90.0F));
        adjustItems.add(new AdjustItem("Warmth", "@adjust whitebalance %.2f 1", -0.5F, 0.5F));
        // Brightness, the first item, starts out selected and highlighted.
        selectedItem = adjustItems.get(0);
    }

    /** All adjustments as one filter rule. */
    public String getFilterConfig() {
        StringBuilder config = new StringBuilder();
        for (AdjustItem item : adjustItems) {
            config.append(item.getConfig()).append(' ');
        }
        // trim drops the space appended after the last fragment.
        return config.toString().trim();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView item = new TextView(context);
        item.setGravity(Gravity.CENTER);
        item.setPadding(24, 16, 24, 16);
        Holder holder = new Holder(item);
        item.setOnClickListener(view -> {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                selectedItem = adjustItems.get(position);
                // Redraws every row, so the previous selection loses its highlight.
                notifyDataSetChanged();
                adjustListener.onAdjustSelected(selectedItem);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TextView item = (TextView) holder.itemView;
        AdjustItem adjustItem = adjustItems.get(position);
        item.setText(adjustItem.name);
        // Compares by object identity with selectedItem: the selected row is pink and the others
        // white.
        item.setTextColor(adjustItem == selectedItem ? 0xFFE91E63 : 0xFFFFFFFF);
    }

    @Override
    public int getItemCount() {
        return adjustItems.size();
    }
}
