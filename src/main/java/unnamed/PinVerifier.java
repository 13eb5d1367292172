package unnamed;

/**
 * A stored PIN record read back for checking: the PBKDF2 iteration count it was made with and the
 * key it holds; kind is the kind byte its callers pass.
 */
public final class PinVerifier {
    public final int iterations;
    public final byte[] derivedKey;
    public final byte kind;

    public PinVerifier(int iterations, byte[] derivedKey, byte kind) {
        this.iterations = iterations;
        this.derivedKey = derivedKey;
        this.kind = kind;
    }

    public int getIterations() {
        return this.iterations;
    }

    public byte[] getDerivedKey() {
        return this.derivedKey;
    }
}
