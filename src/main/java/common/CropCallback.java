package common;

import android.graphics.Bitmap;

import com.PeldaTro.Love.photoframes.activities.ArtActivity;

import tasks.CropTask;

/** Cuts the person out of the art photo and shows the cut-out between the back and front art. */
public class CropCallback implements CropTask.Callback {
    public final ArtActivity activity;

    public CropCallback(ArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public Bitmap getSource() {
        // The crop works on the scaled photo, not the full-size one.
        return activity.scaledBitmap;
    }

    @Override
    public void onCropped(Bitmap cutout) {
        // Replaces imageBitmap, so the activity keeps the cut-out rather than the uncut photo.
        activity.imageBitmap = cutout;
        activity.imageDripView.setImageBitmap(cutout);
    }
}
