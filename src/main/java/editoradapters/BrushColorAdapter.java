/*
 * Shows the ten COLORS as square swatches 36 dp wide. A tap stores that position as selected,
 * redraws every swatch and passes its colour to the listener. Binding draws the selected swatch
 * fully opaque and all others at 60% alpha.
 */
package editoradapters;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The paint panel's colour swatches. A tap picks the brush colour; the others are dimmed.
 */
public class BrushColorAdapter extends RecyclerView.Adapter<BrushColorAdapter.Holder> {
    public static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.RED, 0xFFFF9800, Color.YELLOW,
            Color.GREEN, Color.CYAN, Color.BLUE, 0xFF9C27B0, 0xFFE91E63};
    public final OptionsAdapter.OptionListener listener;
    /**
     * Starts at 0, so white appears selected before any tap, without the listener being told.
     */
    public int selectedIndex;

    public static final class Holder extends RecyclerView.ViewHolder {
        Holder(View item) {
            super(item);
        }
    }

    public BrushColorAdapter(OptionsAdapter.OptionListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Converts 36 dp to pixels; at density 2.0 this is 72 px. The margins set below are raw
        // pixels, not dp.
        int size = (int) (36 * parent.getResources().getDisplayMetrics().density);
        View item = new View(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        params.setMargins(6, 6, 6, 6);
        item.setLayoutParams(params);
        Holder holder = new Holder(item);
        item.setOnClickListener(view -> {
            int position = holder.getAdapterPosition();
            // NO_POSITION comes back for a holder that is being removed or not yet laid out.
            // Skipping it avoids indexing COLORS with -1.
            if (position != RecyclerView.NO_POSITION) {
                selectedIndex = position;
                notifyDataSetChanged();
                listener.onColorChanged(COLORS[position]);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.itemView.setBackgroundColor(COLORS[position]);
        holder.itemView.setAlpha(position == selectedIndex ? 1.0F : 0.6F);
    }

    @Override
    public int getItemCount() {
        return COLORS.length;
    }
}
