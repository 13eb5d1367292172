package unnamed;

/** A valid category name: the name with its white space collapsed. */
public final class NormalizeSuccess implements NormalizeResult {
    public final String normalized;

    public NormalizeSuccess(String normalized) {
        this.normalized = normalized;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof NormalizeSuccess && normalized.equals(((NormalizeSuccess) other).normalized);
    }

    @Override
    public int hashCode() {
        return normalized.hashCode();
    }

    @Override
    public String toString() {
        return "Valid(normalized=" + normalized + ")";
    }
}
