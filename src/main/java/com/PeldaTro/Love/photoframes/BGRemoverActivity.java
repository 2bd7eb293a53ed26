package com.PeldaTro.Love.photoframes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.PeldaTro.Love.photoframes.activities.CutOutActivity;

/**
 * Cuts the person out of the picked photo (or one picked here) for the background pickers: save
 * leaves the cut-out in Const.erasebmp and Const.bmp_view and opens the screen the picker would
 * have opened, landView for a landscape background, else ColorsView.
 */
public class BGRemoverActivity extends CutOutActivity {

    @Override
    public Bitmap input() {
        // Const.bmp_view comes first, so a second pass works on the last cut-out. Otherwise the
        // editor's selected photo is used.
        return Const.bmp_view != null ? Const.bmp_view : m2.EditorState.selectedBitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No strength slider, because render ignores level.
        seekBar.setVisibility(View.GONE);
    }

    @Override
    public void noPhoto() {
        // Request code 123 is matched in onActivityResult below.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 123);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 123) {
            return;
        }
        // A cancelled pick leaves data null. That exception, like an unreadable stream, closes the
        // screen.
        try {
            begin(BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData())));
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    public Bitmap render(Bitmap photo, Bitmap cutout, int level) {
        // The plain cut-out is returned; photo and level are ignored.
        return cutout;
    }

    @Override
    public void save(Bitmap result) {
        Const.erasebmp = result;
        Const.bmp_view = result;
        Bitmap background = Const.background_view;
        // Landscape only when a background is set and is wider than tall. A square or missing
        // background goes to ColorsView.
        boolean landscape = background != null && background.getWidth() > background.getHeight();
        startActivity(new Intent(this, landscape ? landView.class : ColorsView.class));
        finish();
    }
}
