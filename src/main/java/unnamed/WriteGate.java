package unnamed;

/** Where a {@link GatedPageSink} hands its page writes: it runs them one at a time, in order. */
public interface WriteGate {
    void pass(Runnable write);

    /** Returns once every write passed so far has run. */
    void drain();
}
