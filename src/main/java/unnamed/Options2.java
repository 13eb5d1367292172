package unnamed;

/**
 * Options of ChannelNameParser.parseChannel; every caller passes the default set, which the parse
 * reads nothing from.
 */
public final class Options2 {
    public static final Options2 DEFAULT = new Options2();

    private Options2() {
    }
}
