/*
 * Turns a single tap on a RecyclerView row into a callback with that row's adapter position. Every
 * touch the list sees goes through onInterceptTouchEvent into the gesture detector. When the
 * detector reports a completed tap, the callback fires and the event is consumed.
 */
package listeners;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Tells the callback the position of the tapped item of a RecyclerView. */
public class ColorItemListener implements RecyclerView.OnItemTouchListener {
    public interface ColorSelectedCallback {
        void onColorSelected(int index);
    }

    public final ColorSelectedCallback callback;
    public final GestureDetector detector;

    public ColorItemListener(Context context, ColorSelectedCallback callback) {
        this.callback = callback;
        // The listener returns true only from onSingleTapUp, so detector.onTouchEvent is true for
        // the lifting finger of a tap and false for drags and the down event.
        this.detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent event) {
        View child = view.findChildViewUnder(event.getX(), event.getY());
        if (child != null && detector.onTouchEvent(event)) {
            callback.onColorSelected(view.getChildAdapterPosition(child));
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
    }
}
