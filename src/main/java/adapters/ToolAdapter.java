/*
 * Lists the four TOOLS names as full-width rows of white text and turns a tap into a 1-based mode
 * number for the ToolListener. It borrows StyleAdapter.Holder only for its TextView and keeps no
 * selection state of its own.
 */
package adapters;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** The eye tools; a tap tells the listener the tool's mode (1 lens colour .. 4 iris blur). */
public class ToolAdapter extends RecyclerView.Adapter<StyleAdapter.Holder> {
    public static final String[] TOOLS = {"Lens", "Brighten", "Enlarge", "Blur"};

    public interface ToolListener {
        void onToolSelected(int mode);
    }

    public final ToolListener listener;

    public ToolAdapter(ToolListener listener) {
        this.listener = listener;
    }

    @Override
    public StyleAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // Each row is 56 dp high and fills the list's width.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (56 * parent.getResources().getDisplayMetrics().density)));
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        return new StyleAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(final StyleAdapter.Holder holder, int position) {
        holder.text.setText(TOOLS[position]);
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position plus one, so Lens gives 1 and Blur gives 4. Mode numbers follow the
                // order of TOOLS, so reordering that array changes what each mode means.
                listener.onToolSelected(holder.getAdapterPosition() + 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return TOOLS.length;
    }
}
