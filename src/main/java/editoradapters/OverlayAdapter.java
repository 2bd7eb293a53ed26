package editoradapters;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import callbacks.ImageEditCallback;
import filters.OverlayConfigs;

/**
 * The overlay panel's list: the photo's thumbnail with each overlay, and its name.
 */
public class OverlayAdapter extends FilterAdapter {

    /**
     * OverlayConfig extends FilterConfig, so the overlay list goes through the filter list's
     * constructor unchanged.
     */
    public OverlayAdapter(ArrayList<Bitmap> thumbnails, ImageEditCallback listener, Context context,
                          List<OverlayConfigs.OverlayConfig> overlays) {
        super(thumbnails, listener, context, overlays);
    }
}
