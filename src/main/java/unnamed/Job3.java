package unnamed;

/**
 * One genre-fill job: the Xtream account whose VOD and series info endpoints the fill calls.
 */
public final class Job3 {
    public final FailureValue handle;

    public Job3(FailureValue handle) {
        this.handle = handle;
    }
}
