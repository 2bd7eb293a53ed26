package common;

import android.app.Activity;
import android.view.View;

import com.PeldaTro.Love.photoframes.activities.PhotoEditorActivity;

/**
 * Kind 1, the editor's save button: shows the interstitial when one is loaded, then saves the
 * photo. Any other kind, a back or close button: leaves the screen.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public BackClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            // Only kind 1 needs a PhotoEditorActivity; with any other activity this cast throws.
            PhotoEditorActivity editor = (PhotoEditorActivity) activity;
            if (editor.interstitialAd != null) {
                editor.interstitialAd.show(editor);
            }
            // Saving starts whether or not an ad was loaded.
            editor.new SaveImageTask().execute();
        } else {
            activity.onBackPressed();
        }
    }
}
