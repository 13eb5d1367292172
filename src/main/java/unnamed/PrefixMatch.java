package unnamed;

/** A country or region code split off the front of a title or group, and the text left after it. */
public final class PrefixMatch {
    public final Object code;
    public final Object remainder;

    public PrefixMatch(Object code, Object remainder) {
        this.code = code;
        this.remainder = remainder;
    }

    public final String getCode() {
        return (String) code;
    }

    /** The text after the code. */
    public final String getLabel() {
        return (String) remainder;
    }
}
