package unnamed;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/** Formats an instant as the time of day in a zone: 24-hour or 12-hour with the day period, in a locale. */
public final class ClockFormatter {
    private final DateTimeFormatter formatter;

    public ClockFormatter(ZoneId zone, boolean is24Hour, Locale locale) {
        formatter = DateTimeFormatter.ofPattern(is24Hour ? "HH:mm" : "h:mm a", locale).withZone(zone);
    }

    public String format(Instant instant) {
        return formatter.format(instant);
    }
}
