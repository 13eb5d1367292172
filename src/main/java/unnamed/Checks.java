package unnamed;

import androidx.media3.common.ParserException;

/**
 * Checks on media being parsed: a failed one is the served Media3's malformed-container error.
 */
public final class Checks {
    private Checks() {
    }

    public static void require(String message, boolean holds) throws ParserException {
        if (!holds) {
            throw ParserException.createForMalformedContainer(message, null);
        }
    }

    /** A failed argument check: throws IllegalArgumentException with message (Kotlin's require). */
    public static void requireFailed(String message) {
        throw new IllegalArgumentException(message);
    }
}
