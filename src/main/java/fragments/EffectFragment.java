package fragments;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.PeldaTro.Love.photoframes.R;

/**
 * Full-screen effect dialog of the photo editor: shows the effect on the photo, the save control
 * hands the result to the listener and the close control only dismisses.
 */
public abstract class EffectFragment extends DialogFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public interface EffectListener {
        void onSaveEffect(Bitmap bitmap);
    }

    public Bitmap bitmap;
    /**
     * Read once in onCreate. Set it before the dialog is shown; later changes do not affect
     * whether it can be cancelled.
     */
    public boolean cancel;
    public ImageView preview;
    public TextView optionView;
    public SeekBar seekBar;
    /**
     * Index into options(); starts at 0.
     */
    public int option;

    /** The photo with the effect for the current option and seek bar value. */
    public abstract Bitmap render();

    /**
     * Called with a fresh render only when save is pressed; close never calls it.
     */
    public abstract void deliver(Bitmap result);

    /** Names of the looks the option control steps through; none means no option control. */
    public String[] options() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen black theme with no title, so the preview fills the screen.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        setCancelable(cancel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_effect, container, false);
        preview = view.findViewById(R.id.effect_preview);
        optionView = view.findViewById(R.id.effect_option);
        seekBar = view.findViewById(R.id.effect_seekbar);
        view.findViewById(R.id.effect_save).setOnClickListener(this);
        view.findViewById(R.id.effect_close).setOnClickListener(this);
        // The option control gets a click listener only when options() is not null. That keeps the
        // option branch of onClick from seeing a null array.
        if (options() != null) {
            optionView.setVisibility(View.VISIBLE);
            optionView.setText(options()[option]);
            optionView.setOnClickListener(this);
        }
        seekBar.setOnSeekBarChangeListener(this);
        // render runs while the view is built, so the bitmap and any prepared bitmaps must be set
        // before the dialog is shown.
        preview.setImageBitmap(render());
        return view;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.effect_option) {
            // Wraps to the first look after the last: with 3 options, 2 goes back to 0.
            option = (option + 1) % options().length;
            optionView.setText(options()[option]);
            preview.setImageBitmap(render());
        } else {
            if (id == R.id.effect_save) {
                deliver(render());
            }
            dismiss();
        }
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Runs for changes set from code too, so the preview always follows the bar.
        preview.setImageBitmap(render());
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }

    /** A bitmap of the given size with src drawn over it scaled to cover it, centred. */
    public static Bitmap cover(Bitmap src, int width, int height) {
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The larger ratio makes both sides covered. A 400x300 src into 600x600 scales by 2 to
        // 800x600, and 100 px are cut off on each side.
        float scale = Math.max(width / (float) src.getWidth(), height / (float) src.getHeight());
        float w = src.getWidth() * scale, h = src.getHeight() * scale;
        new Canvas(out).drawBitmap(src, null, new RectF((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2), new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    /** Draws src onto the canvas scaled to fit inside the rectangle, centred. */
    public static void fit(Canvas canvas, Bitmap src, Rect rect) {
        // The smaller ratio keeps src whole. A 400x300 src in 600x600 scales by 1.5 to 600x450,
        // with 75 px left empty above and below.
        float scale = Math.min(rect.width() / (float) src.getWidth(), rect.height() / (float) src.getHeight());
        float w = src.getWidth() * scale, h = src.getHeight() * scale;
        canvas.drawBitmap(src, null, new RectF(rect.centerX() - w / 2, rect.centerY() - h / 2, rect.centerX() + w / 2, rect.centerY() + h / 2), new Paint(Paint.FILTER_BITMAP_FLAG));
    }
}
