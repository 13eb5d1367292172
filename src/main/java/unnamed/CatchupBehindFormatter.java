/*
 * Turns the gap between two millisecond timestamps into a localized string at minute precision. It
 * chooses among an under-a-minute text, a minute plural, hours alone, or hours and minutes. The
 * clock formatter is built once, in the constructor, for the given zone and locale.
 */
package unnamed;

import android.content.res.Resources;

import app.norverio.R;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * Formats how far catch-up playback is behind live, using plural resources for the minute count.
 */
public final class CatchupBehindFormatter {
    public final Resources resources;
    public final DateTimeFormatter formatter;
    public final ZoneId zone;

    public CatchupBehindFormatter(Resources resources, ZoneId zoneId, boolean is24Hour, Locale locale) {
        this.resources = resources;
        this.zone = zoneId;
        // Chooses a 24-hour or a 12-hour pattern with an AM/PM marker; binding the zone lets
        // instants be formatted without passing a zone.
        var formatter = DateTimeFormatter.ofPattern(is24Hour ? "HH:mm" : "h:mm a", locale).withZone(zoneId);
        // getClass is called only to fail fast with a NullPointerException if the value were null.
        formatter.getClass();
        this.formatter = formatter;
    }

    public final String formatBehindDuration(long sinceMs, long nowMs) {
        // Seconds elapsed; a since time later than now clamps to zero and yields the
        // under-a-minute text. Integer division drops partial seconds here and partial minutes
        // below.
        long diff = (nowMs - sinceMs) / 1000L;
        if (diff < 0) {
            diff = 0;
        }
        int totalMinutes = (int) (diff / 60L);
        Resources resources = this.resources;
        if (totalMinutes < 1) {
            String string = resources.getString(R.string.catchup_behind_under_minute);
            string.getClass();
            return string;
        }
        // For example, 3,900,000 ms is 65 minutes, which gives the hours-and-minutes string with 1
        // and 5. 7,200,000 ms gives the hours-only string with 2, and 2,700,000 ms gives the
        // minute plural for 45.
        int roomType = totalMinutes / 60;
        int minutes = totalMinutes % 60;
        if (roomType == 0) {
            // The minute count serves both as the plural selector and as the format argument.
            String quantityString = resources.getQuantityString(R.plurals.catchup_behind_minutes, minutes, minutes);
            quantityString.getClass();
            return quantityString;
        }
        if (minutes == 0) {
            var streamUrls = resources.getString(R.string.catchup_behind_hours, roomType);
            streamUrls.getClass();
            return streamUrls;
        }
        var urls = resources.getString(R.string.catchup_behind_hours_minutes, roomType, minutes);
        urls.getClass();
        return urls;
    }
}
