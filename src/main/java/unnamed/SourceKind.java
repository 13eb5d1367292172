package unnamed;

/** The kind of a channel source, with the type name the database and the phone page use. */
public enum SourceKind {
    M3U("m3u"),
    XTREAM("xtream");

    public final String value;

    SourceKind(String value) {
        this.value = value;
    }
}
