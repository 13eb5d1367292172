/*
 * Wraps one byte; the value 3 prints as NULL_VALUE and any other value uses Object's default text.
 */
package unnamed;

public final class SentinelByte {

    public final byte value;

    public SentinelByte(byte value) {
        this.value = value;
    }

    public SentinelByte(Supplier2 first, Supplier2 second) {
        this.value = (byte) 1;
    }

    /**
     * Returns the first MediaKind whose key equals name, or null when none does.
     */
    public static MediaKind findByName(String name) {
        for (MediaKind entry : MediaKind.values()) {
            if (entry.key.equals(name)) {
                return entry;
            }
        }

        return null;
    }

    @Override
    public final String toString() {
        switch (this.value) {
            case 3:
                return "NULL_VALUE";
            default:
                return super.toString();
        }
    }

}
