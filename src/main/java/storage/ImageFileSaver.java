package storage;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes an edited photo as a PNG into the app's output folder, where the creations list finds it.
 */
public final class ImageFileSaver {

    public static File save(Context context, Bitmap bitmap, String baseName) throws IOException {
        File folder = StorageDirs.outputDir;
        // Creates the folder on first save. An IOException lets the caller report the failure.
        if (!folder.exists() && !folder.mkdirs()) {
            throw new IOException("Can not create " + folder);
        }
        // A base name already used overwrites the earlier file.
        File file = new File(folder, baseName + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
