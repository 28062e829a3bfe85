// Stand-in for Vungle's file utilities.
package com.vungle.warren.utility;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Set;

public final class m_2 {
    // Writes one path per line; a null set writes an empty file.
    public static void f(File file, Set<File> files) {
        try (PrintWriter out = new PrintWriter(file, "UTF-8")) {
            if (files != null) {
                for (File entry : files) out.println(entry.getPath());
            }
        } catch (IOException e) {
            android.util.Log.e("FileUtility", "cannot write " + file, e);
        }
    }

    // Deletes a file or a whole directory.
    public static void c(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) c(child);
        }
        file.delete();
    }
}
