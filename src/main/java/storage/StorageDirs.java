package storage;

import android.os.Environment;

import java.io.File;

/**
 * Where the edited pictures are saved (the editor's DCIM/PicFrames folder).
 */
public class StorageDirs {
    /**
     * Set once, when the class loads. Reassigning it moves all later saves.
     */
    public static File outputDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "PicFrames");
}
