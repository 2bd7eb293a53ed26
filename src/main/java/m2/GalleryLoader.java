package m2;

import android.database.Cursor;
import android.provider.MediaStore;

import com.PeldaTro.Love.photoframes.GalleryActivity;

import java.util.ArrayList;

import gallery.GalleryAdapter;
import gallery.ImageItem;

/**
 * Reads the device's images from MediaStore, newest first, into the gallery's list and adapter,
 * then tells the gallery's handler to show them (message 1).
 */
public class GalleryLoader implements Runnable {
    public final GalleryActivity activity;

    public GalleryLoader(GalleryActivity activity) {
        this.activity = activity;
    }

    /**
     * Assigns the activity's list and adapter before posting message 1, so the handler finds both
     * filled in.
     */
    @Override
    public void run() {
        ArrayList<ImageItem> images = new ArrayList<>();
        // The column order here fixes the indices read below: 0 is the path, 1 is the bucket name.
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        try (Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // query can return null, and then the list stays empty.
            while (cursor != null && cursor.moveToNext()) {
                ImageItem image = new ImageItem();
                image.path = cursor.getString(0);
                image.bucketName = cursor.getString(1);
                images.add(image);
            }
        } catch (SecurityException e) {
            // Without storage permission the list stays empty and the empty layout shows.
        }
        activity.images = images;
        activity.adapter = new GalleryAdapter(activity, null, images);
        // The activity's handler thread takes over from here; the views are shown there.
        activity.handler.sendEmptyMessage(1);
    }
}
