package unnamed;

/**
 * How a channel's catch-up URL is built. The declaration order is the one the URL builder and
 * the availability check read by ordinal: DEFAULT and APPEND use the source template, SHIFT adds
 * utc/lutc, FLUSSONIC rewrites the path, and XC and XTREAM go through the Xtream account. A mode is
 * stored by its constant's name.
 */
public enum CatchupMode {
    XC,
    DEFAULT,
    APPEND,
    SHIFT,
    FLUSSONIC,
    XTREAM;

    public static final Companion Companion = new Companion();

    /** The mode stored under this name, or null for null or an unknown name. */
    public static CatchupMode parse(String name) {
        if (name == null) {
            return null;
        }
        for (CatchupMode mode : values()) {
            if (mode.name().equals(name)) {
                return mode;
            }
        }
        return null;
    }

    /** The Kotlin companion of the enum, as its Java callers name it. */
    public static final class Companion {
        private Companion() {
        }

        public CatchupMode parse(String name) {
            return CatchupMode.parse(name);
        }
    }
}
