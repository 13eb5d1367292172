package unnamed;

/** A value handed on wrapped; its readers take {@link #value}. */
public final class ResponseWrapper {
    public final Object value;

    public ResponseWrapper(Object value) {
        this.value = value;
    }
}
