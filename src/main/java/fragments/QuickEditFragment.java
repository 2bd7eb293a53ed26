/*
 * showDialog sets the photo and listener before the dialog is shown, so render has them when
 * onCreateView first calls it. The option control chooses which of the three values the single
 * seek bar edits. After each change of option the bar is set to that value, and each bar move
 * stores its value and then renders again. Save hands the rendered bitmap to the listener.
 */
package fragments;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import effects.BitmapEffects;

/** Quick edit: brightness, contrast and saturation of the photo, one seek bar each in turn. */
public class QuickEditFragment extends EffectFragment {

    public interface QuickEditListener {
        void onQuickEdit(Bitmap bitmap);
    }

    public QuickEditListener listener;
    /** Brightness, contrast and saturation; 100 leaves the photo as it is. */
    public final int[] values = {100, 100, 100};

    public static QuickEditFragment showDialog(AppCompatActivity activity, Bitmap bitmap, QuickEditListener listener) {
        QuickEditFragment fragment = new QuickEditFragment();
        fragment.bitmap = bitmap;
        fragment.listener = listener;
        fragment.show(activity.getSupportFragmentManager(), "QuickEditFragment");
        return fragment;
    }

    @Override
    public String[] options() {
        return new String[]{"Brightness", "Contrast", "Saturation"};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        seekBar.setVisibility(View.VISIBLE);
        // Points the bar at the current option's stored value. The base class has already rendered
        // once by this time.
        seekBar.setProgress(values[option]);
        return view;
    }

    @Override
    public void onClick(View view) {
        // super.onClick advances the option first; for save or close it also dismisses the dialog.
        super.onClick(view);
        if (view == optionView) {
            seekBar.setProgress(values[option]);
        }
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // The value is stored before the base class renders, so the preview uses the new number.
        values[option] = progress;
        super.onProgressChanged(bar, progress, fromUser);
    }

    @Override
    public Bitmap render() {
        // Brightness 150 gives an offset of 50*1.28 = 64. Contrast 150 gives a factor of 1.5 and
        // adds (1-1.5)*128 = -64, which keeps mid-grey 128 fixed: 128*1.5-64 = 128. With both at
        // 150 the offset is 0, so a value of 100 becomes 150.
        float offset = (values[0] - 100) * 1.28f, contrast = values[1] / 100f;
        offset += (1 - contrast) * 128;
        ColorMatrix matrix = new ColorMatrix();
        // postConcat applies the contrast and brightness matrix after saturation. A saturation
        // value of 0 gives grey and 100 leaves colour as it is.
        matrix.setSaturation(values[2] / 100f);
        matrix.postConcat(new ColorMatrix(new float[]{
                contrast, 0, 0, 0, offset,
                0, contrast, 0, 0, offset,
                0, 0, contrast, 0, offset,
                0, 0, 0, 1, 0}));
        return BitmapEffects.filtered(bitmap, matrix);
    }

    @Override
    public void deliver(Bitmap result) {
        listener.onQuickEdit(result);
    }
}
