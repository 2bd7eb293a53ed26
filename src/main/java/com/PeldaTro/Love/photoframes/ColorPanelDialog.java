package com.PeldaTro.Love.photoframes;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

/**
 * Own-background panel of ColorsView and ColorsView1: shows the photo the gallery handed over
 * (the instance's bitmap, else the static sourceBitmap) and on Apply puts it behind the user's
 * photo as the background.
 */
public class ColorPanelDialog extends Dialog {
    /**
     * Static fallback shared by every panel, used only when the panel's own bitmap is null.
     */
    public static Bitmap sourceBitmap;
    public Bitmap bitmap;
    private final ImageView preview;

    public ColorPanelDialog(Context context, final ImageView background) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_color_panel);
        preview = findViewById(R.id.panelPreview);
        findViewById(R.id.panelApply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies whatever current() gives at tap time. If both bitmaps are null, the
                // background image is cleared.
                background.setImageBitmap(current());
                // Marks that this panel set the background.
                Const.ownbackground = 1;
                dismiss();
            }
        });
        findViewById(R.id.panelCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private Bitmap current() {
        return bitmap != null ? bitmap : sourceBitmap;
    }

    /**
     * Call this after changing bitmap or sourceBitmap. The preview does not update by itself.
     */
    public void refresh() {
        preview.setImageBitmap(current());
    }
}
