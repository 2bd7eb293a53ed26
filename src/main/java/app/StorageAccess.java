package app;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Whether the app may read the pictures on the device (0 = granted).
 */
public class StorageAccess {
    public static int check(Context context) {
        // API 33 and up needs READ_MEDIA_IMAGES to read images. Older versions check
        // READ_EXTERNAL_STORAGE.
        String permission = Build.VERSION.SDK_INT >= 33
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
