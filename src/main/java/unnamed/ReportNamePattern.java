package unnamed;

import java.util.regex.Matcher;

/** Reads a report file name (1700-crash.txt, 1700-anr-2.txt) back into its timestamp and kind. */
public final class ReportNamePattern {

    /** The timestamp and kind a name carries, or null when the name is no report's. */
    public final Pair3 parse(String name) {
        Matcher matcher = CrashReportStore.reportNamePattern.toPattern().matcher(name);
        if (!matcher.matches()) {
            return null;
        }
        long timestamp;
        try {
            timestamp = Long.parseLong(matcher.group(1));
        } catch (NumberFormatException e) {
            return null;
        }
        for (ReportType type : ReportType.values()) {
            if (type.fileTag.equals(matcher.group(2))) {
                return new Pair3(timestamp, type);
            }
        }
        return null;
    }
}
