package common;

import android.app.Dialog;
import android.view.View;

/**
 * The cancel button of the editor's exit dialog: closes the dialog.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final Dialog dialog;

    /**
     * kind is ignored; only the dialog is kept.
     */
    public ShareClickListener(int kind, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
