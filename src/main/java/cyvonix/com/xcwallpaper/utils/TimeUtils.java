package cyvonix.com.xcwallpaper.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts shown in lists.
 */
public class TimeUtils {

    /**
     * A time in milliseconds as a date and time text, e.g. "2017-05-06 14:30".
     */
    public static String formatTime(long millis) {
        // SimpleDateFormat is not thread-safe, so a new one per call keeps concurrent calls apart.
        // The device time zone applies.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
