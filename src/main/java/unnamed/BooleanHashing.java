package unnamed;

/** The boolean step of a generated hashCode; see {@link HashKt}. */
public final class BooleanHashing {
    private BooleanHashing() {
    }

    public static int mix(int acc, int factor, boolean value) {
        return HashKt.mixBoolean(acc, factor, value);
    }

    public static int combine(int acc, int factor, boolean value) {
        return HashKt.mixBoolean(acc, factor, value);
    }
}
