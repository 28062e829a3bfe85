/*
 * Wraps a File with its modification time, read once when the wrapper is built, so sorting
 * compares fixed values even if the file changes mid-sort.
 */
package vast;

import java.io.File;

public final class FileLastModifiedComparator implements Comparable {
    public final File file;
    public final long lastModified;

    public FileLastModifiedComparator(File file) {
        this.file = file;
        lastModified = file.lastModified();
    }

    // Newer files sort first.
    @Override
    public int compareTo(Object o) {
        FileLastModifiedComparator that = (FileLastModifiedComparator) o;
        // A missing file reports 0, so it sorts after any existing file.
        if (this.lastModified > that.lastModified) {
            return -1;
        } else if (this.lastModified == that.lastModified) {
            return 0;
        } else {
            return 1;
        }
    }
}
