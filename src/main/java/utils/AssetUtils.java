package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class AssetUtils {
    /** Decodes an image from the app's assets; null if it is missing or not an image. */
    public static Bitmap loadBitmapFromAssets(Context context, String path) {
        // The stream is always closed. Any failure gives null, and so does data that decodes to no
        // image.
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
