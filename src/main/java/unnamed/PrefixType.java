package unnamed;

/**
 * The status word that leads an event line of a playlist (DateLineParser.PREFIX_TYPES, from
 * DateTimeLookupTables.streamStatuses): live now, next (a scheduled event), ended; NONE for a line
 * with no event.
 */
public enum PrefixType {
    NONE,
    LIVE,
    NEXT,
    ENDED
}
