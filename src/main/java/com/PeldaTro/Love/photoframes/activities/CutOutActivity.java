package com.PeldaTro.Love.photoframes.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.PeldaTro.Love.photoframes.R;
import com.PeldaTro.Love.photoframes.StickerEraseActivity;
import common.ToolBitmap;

import tasks.CropTask;

/**
 * What the editor's person effect screens share: the photo with the person cut out by CropTask
 * (and touched up in StickerEraseActivity where the screen has an openFrom value), the effect
 * drawn with the seek bar's level, save handing the result to the editor in ToolBitmap.current with MESSAGE
 * "done", close leaving with no result.
 */
public abstract class CutOutActivity extends base.BaseActivity implements CropTask.Callback, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public Bitmap photo, cutout;
    public ImageView preview;
    public SeekBar seekBar;

    /** The photo the editor handed over. */
    public abstract Bitmap input();

    /** The effect on the photo, from the cut-out person and the level 0-100. */
    public abstract Bitmap render(Bitmap photo, Bitmap cutout, int level);

    /** The eraser's openFrom value for this screen, null where it has no eraser. */
    public String openFrom() {
        return null;
    }

    /** Where StickerEraseActivity leaves the touched-up cut-out for this screen. */
    public Bitmap erased() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut_out);
        preview = findViewById(R.id.cut_preview);
        seekBar = findViewById(R.id.cut_seekbar);
        seekBar.setOnSeekBarChangeListener(this);
        findViewById(R.id.cut_save).setOnClickListener(this);
        findViewById(R.id.cut_close).setOnClickListener(this);
        findViewById(R.id.cut_eraser).setOnClickListener(this);
        // The eraser button shows only on screens whose openFrom() is not null.
        findViewById(R.id.cut_eraser).setVisibility(openFrom() == null ? View.GONE : View.VISIBLE);
        // With no photo handed over, the screen closes at once.
        if (input() == null) {
            noPhoto();
        } else {
            begin(input());
        }
    }

    public void noPhoto() {
        finish();
    }

    /** Shows the photo and cuts the person out of it. */
    public void begin(Bitmap bitmap) {
        photo = bitmap;
        preview.setImageBitmap(photo);
        // CropTask reads the photo back through getSource() and hands the cut-out to onCropped().
        new CropTask(this, this, (ProgressBar) findViewById(R.id.crop_progress_bar)).execute();
    }

    @Override
    public Bitmap getSource() {
        return photo;
    }

    @Override
    public void onCropped(Bitmap cut) {
        // The cut-out is scaled to the photo's size so render() can draw both at 0,0 and read
        // their pixels at the same coordinates. The touched-up cut-out from the eraser comes
        // through here too.
        cutout = cut.getWidth() == photo.getWidth() && cut.getHeight() == photo.getHeight() ? cut
                : Bitmap.createScaledBitmap(cut, photo.getWidth(), photo.getHeight(), true);
        // The current seek bar level is used, so any moves made during the crop still count.
        preview.setImageBitmap(render(photo, cutout, seekBar.getProgress()));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Close always works. The other buttons do nothing until the cut-out exists.
        if (id == R.id.cut_close) {
            finish();
        } else if (cutout == null) {
            // Still cutting the person out.
        } else if (id == R.id.cut_eraser) {
            // The eraser recycles its input when it closes, so it gets a copy.
            StickerEraseActivity.cachedBitmap = cutout.copy(Bitmap.Config.ARGB_8888, true);
            // Request code 1024 is the one onActivityResult() checks for.
            startActivityForResult(new Intent(this, StickerEraseActivity.class).putExtra("openFrom", openFrom()), 1024);
        } else {
            save(render(photo, cutout, seekBar.getProgress()));
        }
    }

    public void save(Bitmap result) {
        // The result travels in the static ToolBitmap.current, not in the intent; the intent only
        // carries MESSAGE "done".
        ToolBitmap.current = result;
        setResult(RESULT_OK, new Intent().putExtra("MESSAGE", "done"));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The touched-up cut-out is taken only when the eraser returns RESULT_OK and left a bitmap
        // in erased().
        if (requestCode == 1024 && resultCode == RESULT_OK && erased() != null) {
            onCropped(erased());
        }
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Moves made before the cut-out is ready are not drawn here; onCropped() picks up the
        // level later.
        if (cutout != null) {
            preview.setImageBitmap(render(photo, cutout, progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }
}
