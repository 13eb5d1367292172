package unnamed;

import java.time.Clock;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import kotlin.collections.ArrayDeque;

/**
 * The import runs' log, one for the app: the phone source manager records what started a run and its host
 * (primaryLog, by run id), the import diagnostics add the run's start, mark it logged (secondaryLog) and keep the last
 * five lines (entries), which the diagnostics report shows.
 */
public final class TimestampedLogStore {

    public static final DateTimeFormatter FORMATTER;

    public final Clock clock;

    public final ArrayDeque<String> entries;

    public final TaggedLruMap primaryLog;

    public final TaggedLruMap secondaryLog;

    static {
        // Fixed to UTC and Locale.ROOT, so the text does not depend on the device's zone or
        // language. Precision is one minute.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm", Locale.ROOT)
            .withZone(ZoneOffset.UTC);
        formatter.getClass();
        FORMATTER = formatter;
    }

    public TimestampedLogStore(Clock clock) {
        clock.getClass();
        this.clock = clock;
        this.entries = new ArrayDeque<>(5);
        this.primaryLog = new TaggedLruMap((byte) 5);
        this.secondaryLog = new TaggedLruMap((byte) 4);
    }

    public final void clear() {
        // Clears all three stores under the same lock as log, so a concurrent log never sees them
        // half-cleared.
        synchronized (this) {
            this.entries.clear();
            this.primaryLog.clear();
            this.secondaryLog.clear();
        }
    }

    public final void log(long id, SourceChange level, String text) {
        // Normalizes before taking the lock, so the lock covers only the map read and write.
        String normalized = PhoneSourceParts.normalizeUrl(text);
        synchronized (this) {
            LogEntry previous = (LogEntry) this.primaryLog.get(id);
            // Keep the previous text when the new one normalizes to null.
            String entryText = normalized == null ? previous != null ? previous.getText() : null : normalized;
            // The level is always replaced; the detail always carries over from the previous entry
            // for this id.
            this.primaryLog.put(id, new LogEntry(level, entryText, previous != null ? previous.getDetail() : null));
        }
    }
}
