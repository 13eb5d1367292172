package unnamed;

/** The account check found the account active. */
public final class AccountActive implements CheckStatus {
    @Override
    public String toString() {
        return "AccountActive";
    }
}
