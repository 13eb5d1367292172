package unnamed;

/** Tells whether the work it belongs to has been cancelled. */
public interface CancelSignal2 {
    boolean isCancelled();
}
