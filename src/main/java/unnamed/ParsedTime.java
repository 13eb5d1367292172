package unnamed;

import java.time.LocalDate;
import java.time.ZoneId;

/**
 * An event time read from a channel name: hour and minute, and what the line gave of the date (a
 * full date, or a day and maybe a month) and of the zone; each of those may be null.
 */
public final class ParsedTime {
    public final int hour;
    public final int minute;
    public final LocalDate date;
    public final Integer day;
    public final ZoneId zone;
    public final Integer month;

    public ParsedTime(int hour, int minute, LocalDate date, Integer day, ZoneId zone, Integer month) {
        this.hour = hour;
        this.minute = minute;
        this.date = date;
        this.day = day;
        this.zone = zone;
        this.month = month;
    }

    /** A time with no day or month apart from date. */
    public ParsedTime(int hour, int minute, LocalDate date, ZoneId zone) {
        this(hour, minute, date, null, zone, null);
    }
}
