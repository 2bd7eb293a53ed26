/*
 * Lists the strings in items as square text tiles and tracks one selected position, which starts
 * at 0. Callers fill items themselves, and every bind reads from it. A tap stores the tapped
 * position, redraws all tiles so the old and new selections swap colours, then tells the optional
 * StyleSelectListener. ToolAdapter reuses this Holder.
 */
package adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import listeners.StyleSelectListener;

/** Horizontal list of style names; a tap selects one and tells the listener. */
public class StyleAdapter extends RecyclerView.Adapter<StyleAdapter.Holder> {
    public final Activity activity;
    public final ArrayList<String> items = new ArrayList<>();
    public StyleSelectListener listener;
    public int selectedPosition = 0;

    public StyleAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(activity);
        int size = (int) (64 * activity.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        view.setGravity(Gravity.CENTER);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.text.setText(items.get(position));
        // The selected tile has white text on 0xFFE91E63, the first entry of ColorAdapter.COLORS;
        // the other tiles have black text on light grey.
        boolean selected = position == selectedPosition;
        holder.text.setTextColor(selected ? Color.WHITE : Color.BLACK);
        holder.text.setBackgroundColor(selected ? 0xFFE91E63 : 0xFFEEEEEE);
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = holder.getAdapterPosition();
                // Every tile must be rebound, not only the tapped one, because the previously
                // selected tile has to lose its highlight.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onStyleSelected(selectedPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        public Holder(TextView view) {
            super(view);
            text = view;
        }
    }
}
