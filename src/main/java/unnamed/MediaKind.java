package unnamed;

/** The two kinds of on-demand content, with the key the database stores for each. */
public enum MediaKind {
    FILM("film"),
    SERIES("series");

    public final String key;
    public final String tag;
    public final String label;
    public final String code;
    public final String value;
    /** The name the browse model's log lines give the kind. */
    public final String logName;

    MediaKind(String key) {
        this.key = key;
        this.tag = key;
        this.label = key;
        this.code = key;
        this.value = key;
        this.logName = key;
    }
}
