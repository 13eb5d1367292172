package unnamed;

/**
 * The stop check of a public guide file: true once the run is cancelled or the public stop is
 * raised. Kind 0 guards the throttle between public files, kind 1 the file's own load.
 */
public final class StopCheck implements Supplier2 {
    public final Supplier2 cancelled;
    public final Supplier2 publicStop;
    public final byte kind;

    public StopCheck(Supplier2 cancelled, Supplier2 publicStop, byte kind) {
        this.cancelled = cancelled;
        this.publicStop = publicStop;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return (Boolean) cancelled.invoke() || (Boolean) publicStop.invoke();
    }
}
