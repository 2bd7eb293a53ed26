package common;

import android.view.View;

import com.PeldaTro.Love.photoframes.activities.PhotoEditorActivity;

/**
 * The add button of the sticker panel brings the sticker list back.
 */
public final class AddStickerClickListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;

    /**
     * kind is ignored.
     */
    public AddStickerClickListener(PhotoEditorActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Hides the add button, then slides the sticker list up.
        activity.addStickerView.setVisibility(View.GONE);
        activity.slideUp(activity.stickerListLayout);
    }
}
