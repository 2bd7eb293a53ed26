/*
 * Feeds the gallery grid at two levels from one shared image list. With no folder it keeps the
 * first image met in each bucket. Tapping such a cell builds a new adapter scoped to that bucket
 * and swaps it into the activity's grid. Inside a folder, tapping a photo stores its file URI on
 * the activity and calls the activity's onActivityResult as if the camera had returned.
 */
package gallery;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.PeldaTro.Love.photoframes.GalleryActivity;
import com.PeldaTro.Love.photoframes.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

import gallery.ImageItem;

/**
 * Grid of the gallery. With no folder it shows one cell per folder (its newest photo); with a
 * folder it shows that folder's photos. Tapping a folder opens it in SHOW_MODE, tapping a photo
 * picks it and hands it on like a camera result.
 */
public class GalleryAdapter extends BaseAdapter {
    public final GalleryActivity activity;
    public final String folder;
    public final ArrayList<ImageItem> images;
    public final ArrayList<ImageItem> items = new ArrayList<>();

    public GalleryAdapter(GalleryActivity activity, String folder, ArrayList<ImageItem> images) {
        this.activity = activity;
        this.folder = folder;
        this.images = images;
        HashSet<String> folders = new HashSet<>();
        for (ImageItem image : images) {
            // HashSet.add returns false for a bucket already seen, so with no folder only each
            // bucket's first image in list order is kept. For example, buckets A, B, A give two
            // cells. With a folder, every image whose bucketName matches is kept.
            if (folder == null ? folders.add(image.bucketName) : folder.equals(image.bucketName)) {
                items.add(image);
            }
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Recycled views are reused; the label, thumbnail and click listener are all set again for
        // this position, so nothing from the previous row is left.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.gallery_item, parent, false);
        }
        final ImageItem image = items.get(position);
        ((TextView) view.findViewById(R.id.label)).setText(folder == null ? image.bucketName : "");
        ImageLoader.getInstance().displayImage("file://" + image.path, (ImageView) view.findViewById(R.id.thumb));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (folder == null) {
                    activity.mode = GalleryActivity.SHOW_MODE;
                    GalleryActivity.titleView.setText(image.bucketName);
                    activity.showButtonsLayout.setVisibility(View.GONE);
                    // The new adapter gets the full images list, not items, so it can filter the
                    // tapped bucket from all images.
                    activity.adapter = new GalleryAdapter(activity, image.bucketName, images);
                    activity.gridView.setAdapter(activity.adapter);
                } else {
                    activity.cameraImageUri = Uri.fromFile(new File(image.path));
                    // cameraImageUri is assigned first so it is in place before the result handler
                    // runs with request code 1888, RESULT_OK and no data Intent.
                    activity.onActivityResult(1888, Activity.RESULT_OK, null);
                }
            }
        });
        return view;
    }

    /** Frees the thumbnails held in memory. */
    public void release() {
        // This clears the memory cache of the shared ImageLoader singleton as a whole, not only
        // this grid's thumbnails.
        ImageLoader.getInstance().clearMemoryCache();
    }
}
