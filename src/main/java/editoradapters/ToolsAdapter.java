/*
 * Shows the editor's tools as a row of centred white text labels, one row per entry of the
 * parallel NAMES and TOOLS arrays. Each holder gets its click listener once, when it is created.
 * On each tap the listener reads the holder's current position, so a recycled row still reports
 * the tool it now shows. That position picks the id from TOOLS, and the id goes to the
 * ToolListener.
 */
package editoradapters;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The editor's tool bar: one word per tool. A tap hands the tool's number to the listener; the
 * numbers are the editor's tool ids (those a home card can also pick), 31-33 are text, stickers
 * and ratio.
 */
public class ToolsAdapter extends RecyclerView.Adapter<ToolsAdapter.Holder> {

    public interface ToolListener {
        void onToolSelected(int tool);
    }

    public static final int TEXT = 31, STICKER = 32, RATIO = 33;
    /**
     * NAMES[i] is the label shown at position i and TOOLS[i] is the id sent for it, so both arrays
     * must stay the same length and in the same order. For example, position 0 shows "Filter" and
     * sends 21, and position 4 shows "Text" and sends 31. getItemCount uses TOOLS.length, so a
     * shorter NAMES would fail in onBindViewHolder.
     */
    public static final String[] NAMES = {"Filter", "Overlay", "Adjust", "Paint", "Text", "Sticker",
            "Ratio", "Mirror", "Frame", "Blur", "Splash", "Mosaic", "Sketch", "B&W", "Quick Edit", "Neon",
            "Drip", "Wings", "Motion", "Art", "Background", "Profile", "Pixlab", "Beauty",
            "Color Splash", "Sketch BG", "B&W BG"};
    public static final int[] TOOLS = {21, 18, 20, 23, TEXT, STICKER, RATIO, 1, 17, 2, 9, 24, 15, 30, 5, 6,
            7, 11, 14, 12, 10, 4, 8, 16, 3, 29, 13};
    public final ToolListener listener;

    public static final class Holder extends RecyclerView.ViewHolder {
        Holder(TextView item) {
            super(item);
        }
    }

    public ToolsAdapter(ToolListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView item = new TextView(parent.getContext());
        item.setGravity(Gravity.CENTER);
        item.setTextColor(0xFFFFFFFF);
        item.setPadding(28, 24, 28, 24);
        Holder holder = new Holder(item);
        item.setOnClickListener(view -> {
            // The position is read at tap time, not captured when the holder is created, because
            // holders are reused for other rows. It is NO_POSITION while the row is being removed
            // or laid out, and then the tap is dropped.
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                listener.onToolSelected(TOOLS[position]);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((TextView) holder.itemView).setText(NAMES[position]);
    }

    @Override
    public int getItemCount() {
        return TOOLS.length;
    }
}
