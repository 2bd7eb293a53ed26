package com.PeldaTro.Love.photoframes.activity;

import android.media.MediaScannerConnection;
import android.view.View;

import java.io.File;

/**
 * Deletes the file on the viewer's current page, tells the media store, then drops the page.
 */
public class DeleteClickListener implements View.OnClickListener {
    public final FullViewActivity activity;

    public DeleteClickListener(FullViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int index = activity.viewPager.getCurrentItem();
        File file = activity.imageFiles.get(index);
        // The media store is told and the page dropped only if the file was really deleted.
        if (file.delete()) {
            MediaScannerConnection.scanFile(activity, new String[]{file.getPath()}, null, null);
            activity.deleteImage(index);
        }
    }
}
