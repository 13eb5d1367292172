package unnamed;

/**
 * An event channel's name as DateLineParser.parseEntry read it: its status (kind), the event or
 * channel detail, the name to show (text), the event time, the series key its channels group
 * under (nameOverride) and the line form it came in (head). The last three may be null.
 */
public final class ParsedEntry {
    public final PrefixType kind;
    public final String channel;
    public final String text;
    public final ParsedTime time;
    public final String nameOverride;
    public final EntryFormat head;

    public ParsedEntry(PrefixType kind, String channel, String text, ParsedTime time, String nameOverride, EntryFormat head) {
        this.kind = kind;
        this.channel = channel;
        this.text = text;
        this.time = time;
        this.nameOverride = nameOverride;
        this.head = head;
    }

    /** A line with no series key or form. */
    public ParsedEntry(PrefixType kind, String channel, String text, ParsedTime time) {
        this(kind, channel, text, time, null, null);
    }
}
