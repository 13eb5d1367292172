package unnamed;

/** Where the setup-form start check sends the user. */
public enum StartDestination {
    WELCOME,
    HOME,
    MANAGE,
    EXIT
}
