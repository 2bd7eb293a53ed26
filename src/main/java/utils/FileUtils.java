/*
 * Reports whether a path names an existing file or directory, treating null as absent.
 */
package utils;

import java.io.File;

/**
 * File checks.
 */
public class FileUtils {
    public static boolean isAvailable(String path) {
        return path != null && new File(path).exists();
    }
}
