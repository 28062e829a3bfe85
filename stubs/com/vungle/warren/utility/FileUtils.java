// Stands in for the Vungle SDK's FileUtils: deletes a file or a folder with its contents.
package com.vungle.warren.utility;

import java.io.File;
import java.io.IOException;

public class FileUtils {
    public static void delete(File file) throws IOException {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        if (file.exists() && !file.delete()) {
            throw new IOException("Cannot delete " + file);
        }
    }
}
