/*
 * Supplies one square swatch for each entry of ColorAdapter.COLORS and, on a tap, passes that
 * swatch's colour to the OnBackSelectedListener given at construction. It reuses
 * ColorAdapter.Holder and that shared palette, so its row has as many items as the array.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** Row of background colours for the art screen; a tap tells the listener the colour. */
public class BackAdapter extends RecyclerView.Adapter<ColorAdapter.Holder> {
    public interface OnBackSelectedListener {
        void onBackSelected(int color);
    }

    public final OnBackSelectedListener listener;

    public BackAdapter(OnBackSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public ColorAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = new View(parent.getContext());
        // 40 dp converted to pixels; on a screen of density 2.0 that is 80 px square. Unlike
        // ColorAdapter's swatches, these get no margins.
        int size = (int) (40 * parent.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new ColorAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(final ColorAdapter.Holder holder, int position) {
        holder.itemView.setBackgroundColor(ColorAdapter.COLORS[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the view was bound, so the
                // colour matches the item the recycled view now shows.
                listener.onBackSelected(ColorAdapter.COLORS[holder.getAdapterPosition()]);
            }
        });
    }

    @Override
    public int getItemCount() {
        return ColorAdapter.COLORS.length;
    }
}
