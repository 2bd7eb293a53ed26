package ui;

import android.graphics.Bitmap;

import com.PeldaTro.Love.photoframes.activities.BgChangeActivity;

import tasks.CropTask;

/** Cuts the person out of the background-change photo and shows the cut-out over the wall. */
public class CropCallback implements CropTask.Callback {
    public final BgChangeActivity activity;

    public CropCallback(BgChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public Bitmap getSource() {
        return activity.scaledBackground;
    }

    @Override
    public void onCropped(Bitmap cutout) {
        // The cut-out is kept for later steps and shown in the view the adjust preview filters.
        activity.erasedBitmap = cutout;
        activity.backgroundImage.setImageBitmap(cutout);
    }
}
