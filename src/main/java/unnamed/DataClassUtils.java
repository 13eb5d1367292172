package unnamed;

import java.util.Objects;

/** The null checks of a data class's non-null constructor parameters. */
public final class DataClassUtils {

    private DataClassUtils() {
    }

    public static void checkNotNull(Object first, Object second, Object third) {
        Objects.requireNonNull(first);
        Objects.requireNonNull(second);
        Objects.requireNonNull(third);
    }
}
