package unnamed;

/** A failed {@code require}: throws IllegalArgumentException with the message. */
public final class RadioKt {

    private RadioKt() {
    }

    public static void throwIllegalArgumentException(String message) {
        throw new IllegalArgumentException(message);
    }
}
