package unnamed;

/** The outcome of loading a source: loaded, or failed with a reason. */
public interface LoadOutcome {
}
