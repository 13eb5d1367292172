package unnamed;

/** One hashCode step for a flag: adds {@link Boolean#hashCode(boolean)} to the running hash and multiplies. */
public final class BoolHashMixer {

    private BoolHashMixer() {
    }

    public static int mixBoolean(int hash, int multiplier, boolean value) {
        return (Boolean.hashCode(value) + hash) * multiplier;
    }
}
