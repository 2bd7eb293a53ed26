/*
 * Shows a row of square colour swatches: either the built-in COLORS palette with a selection
 * listener, or a caller-given array with no listener. selectedIndex is the shared state. Binding
 * dims every swatch but the selected one, and a tap on a row with a listener updates the index,
 * rebinds all rows and reports the colour. Rows built by the array constructor never get a click
 * handler, so they only display colours.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** Row of colour swatches; a tap selects one and tells the listener, if there is one. */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.Holder> {
    /**
     * Twelve opaque ARGB colours. BackAdapter indexes this array directly, so its order and length
     * also define that row.
     */
    public static final int[] COLORS = {0xFFE91E63, 0xFFF44336, 0xFFFF9800, 0xFFFFEB3B, 0xFF4CAF50,
            0xFF00BCD4, 0xFF2196F3, 0xFF3F51B5, 0xFF9C27B0, 0xFF795548, 0xFF000000, 0xFFFFFFFF};

    public interface OnColorSelectedListener {
        void onColorSelected(ColorItem colorItem);
    }

    public static class ColorItem {
        public int color;
        public boolean selected;

        public ColorItem(int color, boolean selected) {
            this.color = color;
            this.selected = selected;
        }
    }

    public final int[] colors;
    public final OnColorSelectedListener listener;
    /**
     * -1 means nothing has been chosen yet; while the index is negative, every swatch is drawn at
     * full opacity.
     */
    public int selectedIndex = -1;

    public ColorAdapter(OnColorSelectedListener listener) {
        this.colors = COLORS;
        this.listener = listener;
    }

    public ColorAdapter(int[] colors) {
        this.colors = colors;
        this.listener = null;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = new View(parent.getContext());
        int size = (int) (40 * parent.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        // The margin is one eighth of the side on each edge; at 80 px that is 10 px, so each
        // swatch takes 100 px of the row.
        params.setMargins(size / 8, size / 8, size / 8, size / 8);
        view.setLayoutParams(params);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.itemView.setBackgroundColor(colors[position]);
        holder.itemView.setAlpha(position == selectedIndex || selectedIndex < 0 ? 1f : 0.6f);
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedIndex = holder.getAdapterPosition();
                    notifyDataSetChanged();
                    listener.onColorSelected(new ColorItem(colors[selectedIndex], true));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View view) {
            super(view);
        }
    }
}
