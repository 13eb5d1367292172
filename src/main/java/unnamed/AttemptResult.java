package unnamed;

/** The result of one PIN attempt. */
public interface AttemptResult {
}
