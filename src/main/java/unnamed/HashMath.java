package unnamed;

/** One step of a data class's hash chain. */
public final class HashMath {
    private HashMath() {}

    /** {@code (result + value.hashCode()) * factor}. */
    public static int mix(float value, int result, int factor) {
        return (result + Float.hashCode(value)) * factor;
    }
}
