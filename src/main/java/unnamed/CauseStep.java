package unnamed;

/** The step from a throwable to its cause, for walking a cause chain; every kind steps the same way. */
public final class CauseStep implements Invokable {
    public final byte kind;

    public CauseStep(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object throwable) {
        return ((Throwable) throwable).getCause();
    }
}
