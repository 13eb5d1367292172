package unnamed;

import java.time.LocalDate;

/**
 * A date DateLineParser.parseDate found in text: a full date, or a day and maybe a month; end is
 * where the match begins (the end of the title text before it), byName whether a month name gave
 * it.
 */
public final class DateMatch {
    public final LocalDate date;
    public final Integer day;
    public final Integer month;
    public final int end;
    public final boolean byName;

    public DateMatch(LocalDate date, Integer day, Integer month, int end, boolean byName) {
        this.date = date;
        this.day = day;
        this.month = month;
        this.end = end;
        this.byName = byName;
    }
}
