/*
 * Orders files by last-modified time, oldest first, so that sorting a cache listing puts the
 * stalest files at the front for trimming.
 */
package playmusic.android.util;

import java.io.File;
import java.util.Comparator;

class FileModifiedComparator implements Comparator<File> {

    @Override
    public int compare(File left, File right) {
        return compareByModified(left, right);
    }

    /**
     * Compares explicitly instead of subtracting, so large timestamp gaps cannot overflow an int
     * result.
     */
    public int compareByModified(File left, File right) {
        long leftModified = left.lastModified();
        long rightModified = right.lastModified();

        if (leftModified < rightModified) {
            return -1;
        } else if (leftModified > rightModified) {
            return 1;
        } else {
            return 0;
        }
    }
}
