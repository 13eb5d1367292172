package unnamed;

/** The default network as the system reports it: validated (it reaches the internet), connected but not validated, or none. */
public enum NetworkStatus {
    VALIDATED,
    UNVALIDATED,
    NONE
}
