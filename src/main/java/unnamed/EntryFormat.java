package unnamed;

/**
 * Which line form DateLineParser.parseEntry read an event channel's name in: "(Series 12) | Title
 * (stamp)", "Series 12 : ...", "Series 12 - ...", "Title @ when : Series 12", "Series 12 : title
 * with date and time", or a head line with nothing after its separator.
 */
public enum EntryFormat {
    SLOT_FIRST,
    COLON,
    DASH,
    TAIL,
    HEAD,
    HEAD_EMPTY
}
