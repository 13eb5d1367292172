package unnamed;

/** Steps of a generated hashCode; see {@link HashKt}. */
public final class DataClassSupport {
    private DataClassSupport() {
    }

    public static int mixString(int acc, int factor, String value) {
        return HashKt.mixString(acc, factor, value);
    }

    public static int mixLong(int acc, int factor, long value) {
        return HashKt.mixLong(acc, factor, value);
    }
}
