package unnamed;

/** Why an Xtream account's login is refused, as {@code XtreamAccount.checkStatus} reads it. */
public enum LoginProblem {
    REJECTED,
    BANNED,
    DISABLED,
    EXPIRED,
    INACTIVE
}
