package unnamed;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * How the guide shows a time of day in the clock's zone and the user's locale: {@link #formatter} with
 * AM/PM on a 12-hour clock, {@link #shortTime} without it.
 */
public final class TimeFormatSettings {
    public final ZoneId zone;
    public final Locale locale;
    public final DateTimeFormatter formatter;
    public final DateTimeFormatter shortTime;

    public TimeFormatSettings(ZoneId zone, boolean is24Hour, Locale locale) {
        this.zone = zone;
        this.locale = locale;
        this.formatter = DateTimeFormatter.ofPattern(is24Hour ? "HH:mm" : "h:mm a", locale).withZone(zone);
        this.shortTime = DateTimeFormatter.ofPattern(is24Hour ? "HH:mm" : "h:mm", locale).withZone(zone);
    }

    /** {@code instant}'s time of day as the guide shows it ({@link #formatter}). */
    public String a(Instant instant) {
        return formatter.format(instant);
    }
}
