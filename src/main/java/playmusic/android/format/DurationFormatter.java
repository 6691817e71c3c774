package playmusic.android.format;

import java.util.Locale;

public class DurationFormatter {

    /**
     * @param seconds video duration in seconds
     * @return "m:ss", or "h:mm:ss" from one hour on
     */
    public static String format(int seconds) {
        int hours = seconds / 3600;
        int minutes = seconds / 60 % 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%d:%02d", minutes, secs);
    }
}
