package gallery;

/**
 * One image found by the MediaStore scan: its file path and the name of its folder.
 */
public class ImageItem {
    public String path;
    /**
     * Folders are grouped by this name, compared with equals.
     */
    public String bucketName;
}
