package unnamed;

/** The boolean step of a generated hashCode; see {@link HashKt}. */
public final class HashBoolKt {
    private HashBoolKt() {
    }

    public static int mixBoolean(int acc, int factor, boolean value) {
        return HashKt.mixBoolean(acc, factor, value);
    }
}
