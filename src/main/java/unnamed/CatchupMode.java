package unnamed;

/**
 * How a channel's catch-up address is built. TimeshiftUrlBuilder and CatchupInfo switch on the
 * ordinal: 0 and 5 use the Xtream timeshift path, 1 a catch-up-source template, 2 a template
 * appended to the stream address, 3 utc/lutc query parameters, 4 flussonic archive names.
 * The label is what the stream table stores.
 */
public enum CatchupMode {
    XTREAM("xtream"),
    DEFAULT("default"),
    APPEND("append"),
    SHIFT("shift"),
    FLUSSONIC("flussonic"),
    XC("xc");

    public static final Companion Companion = new Companion();

    public final String label;

    CatchupMode(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }

    /** The mode stored under this label, or null when there is none. */
    public static CatchupMode parse(String label) {
        return Companion.parse(label);
    }

    /** Looks a stored label up among the modes. */
    public static final class Companion {
        private Companion() {
        }

        public CatchupMode parse(String label) {
            if (label == null) {
                return null;
            }
            for (CatchupMode mode : values()) {
                if (mode.label.equals(label)) {
                    return mode;
                }
            }
            return null;
        }
    }
}
