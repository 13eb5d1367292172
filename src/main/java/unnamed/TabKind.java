package unnamed;

/**
 * The tabs of the source form: a playlist link, or a provider account (server, username and
 * password).
 */
public enum TabKind {
    PLAYLIST,
    PROVIDER;

    /** The tabs in declaration order. */
    public static final EnumValueList entries = new EnumArrayList(values());
}
