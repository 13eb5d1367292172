package unnamed;

/** The outcome of the access (login and subscription) check that the player state follows. */
public enum AccessResult {
    OK,
    UNREACHABLE,
    EXPIRED,
    LOGIN
}
