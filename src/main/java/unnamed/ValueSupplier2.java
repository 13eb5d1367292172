package unnamed;

/// Operation that exposes a value.
public interface ValueSupplier2 extends QueryOperation {
    /**
     * Returns the exposed value. This interface puts no rule on nullness.
     */
    Object getValue();
}
