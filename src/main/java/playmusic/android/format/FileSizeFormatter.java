package playmusic.android.format;

import java.util.Locale;

public class FileSizeFormatter {

    private static final double MB = 1024 * 1024;

    /**
     * @param bytes file size
     * @return the size in megabytes, or in gigabytes from 1 GB on, e.g. "12.3 MB"
     */
    public static String format(long bytes) {
        double mb = bytes / MB;
        if (mb >= 1024) {
            return String.format(Locale.US, "%.1f GB", mb / 1024);
        }
        return String.format(Locale.US, "%.1f MB", mb);
    }
}
