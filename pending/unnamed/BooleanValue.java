package unnamed;

/**
 * Immutable wrapper around a single boolean, exposed through getValue.
 */
public final class BooleanValue implements AnimatedValue {
    public final boolean value;

    public BooleanValue(boolean value) {
        this.value = value;
    }

    @Override
    public final Object getValue() {
        // Boolean.valueOf returns the shared TRUE or FALSE instance, so no new object is made per
        // call.
        return Boolean.valueOf(value);
    }
}
