/*
 * Sets the alpha of the sticker the photo view is currently handling from the seek bar and redraws
 * the view.
 */
package editorui;

import android.widget.SeekBar;

import com.PeldaTro.Love.photoframes.activities.PhotoEditorActivity;

/**
 * The sticker panel's seek bar sets how opaque the selected sticker is (0-255).
 */
public final class StickerAlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PhotoEditorActivity activity;

    public StickerAlphaSeekBarListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        photoeditor.Sticker sticker = activity.photoEditorView.getHandlingSticker();
        // With no sticker being handled the bar does nothing.
        if (sticker != null) {
            // The progress is stored as the raw alpha, so 128 makes the sticker about half opaque.
            // The view has to be invalidated because changing the field alone does not redraw it.
            sticker.alpha = progress;
            activity.photoEditorView.invalidate();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
